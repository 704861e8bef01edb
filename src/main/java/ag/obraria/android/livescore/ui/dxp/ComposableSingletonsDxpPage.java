/*
 * Keeps one shared composable lambda for the page. The static field wraps a DxpPageLambda in a
 * Compose lambda instance, DxpPageLambda.invoke calls back into dxpPageContent, and that method
 * runs the private body, which draws nothing. Callers reach the lambda through INSTANCE and
 * getDxpPageLambda.
 */
package ag.obraria.android.livescore.ui.dxp;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Holder object for composable lambdas used by DxpPage.kt.
 *
 * @see androidx.compose.runtime.Composable
 */
public final class ComposableSingletonsDxpPage {
   @NotNull
   public static final ComposableSingletonsDxpPage INSTANCE = new ComposableSingletonsDxpPage(0);

   /**
    * Built once at class load, with the same number later used as the trace id. The false argument
    * makes the Compose wrapper untracked.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> dxpPageLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-757865765, false, new DxpPageLambda(0));

   public ComposableSingletonsDxpPage() {
   }

   public static Unit dxpPageContent(Composer composer, int changed) {
      return lambda__757865765$lambda$0(composer, changed);
   }

   // Empty content; only emits trace markers.
   @Composable
   private static final Unit lambda__757865765$lambda$0(Composer composer, int changed) {
      // With changed = 2 the low bits give 2, so a composer that reports skipping jumps to the
      // group end. With changed = 3 the test gives 3 and the body always runs.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-757865765, changed, -1,
                  "ag.obraria.android.livescore.ui.dxp.ComposableSingletons$DxpPageKt.lambda$-757865765.<anonymous> (DxpPage.kt:46)");
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getDxpPageLambda() {
      return dxpPageLambda;
   }

   public ComposableSingletonsDxpPage(int i) {
   }
}
