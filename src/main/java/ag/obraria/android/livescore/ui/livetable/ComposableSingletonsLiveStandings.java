/*
 * Keeps one shared composable lambda for the live standings. The static field wraps a
 * LiveStandingsLambda, whose invoke calls liveStandingsContent, and that method runs a private
 * body that draws nothing. Callers fetch it through INSTANCE and getLiveStandingsLambda, so all
 * callers share one instance.
 */
package ag.obraria.android.livescore.ui.livetable;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Holder object for composable lambdas used by LiveStandings.kt.
 *
 * @see androidx.compose.runtime.Composable
 */
public final class ComposableSingletonsLiveStandings {
   @NotNull
   public static final ComposableSingletonsLiveStandings INSTANCE = new ComposableSingletonsLiveStandings(0);

   /**
    * Created once during class initialisation, after INSTANCE. Its key matches the id passed to
    * traceEventStart below.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> liveStandingsLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1406866742, false, new LiveStandingsLambda(0));

   public ComposableSingletonsLiveStandings() {
   }

   public static Unit liveStandingsContent(Composer composer, int changed) {
      return lambda_1406866742$lambda$0(composer, changed);
   }

   // Empty content; only emits trace markers.
   @Composable
   private static final Unit lambda_1406866742$lambda$0(Composer composer, int changed) {
      // For changed = 6, 6 & 3 gives 2, so a skipping composer ends the group at once. For changed
      // = 1 the test gives 1 and the body runs.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1406866742, changed, -1,
                  "ag.obraria.android.livescore.ui.livetable.ComposableSingletons$LiveStandingsKt.lambda$1406866742.<anonymous> (LiveStandings.kt:16)");
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * Instance getter over a static field, so it is reached through INSTANCE.
    */
   @NotNull
   public final Function2<Composer, Integer, Unit> getLiveStandingsLambda() {
      return liveStandingsLambda;
   }

   public ComposableSingletonsLiveStandings(int i) {
   }
}
