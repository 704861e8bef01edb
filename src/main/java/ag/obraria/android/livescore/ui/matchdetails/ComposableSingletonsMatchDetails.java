/*
 * Holds four shared composable lambdas for the match details screen. Loading and footer both draw
 * the same placeholder, header draws the app header, and divider draws the app divider. Each
 * static field wraps a small Function2 class whose invoke calls one public bridge method here, and
 * that method runs the matching private body. Callers read the lambdas through INSTANCE and its
 * getters, and the fields are set once during class initialisation and reassigned nowhere in this
 * class.
 */
package ag.obraria.android.livescore.ui.matchdetails;

import ag.obraria.android.livescore.ui.ComposeExtensionsKt;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Holder object for composable lambdas used by MatchDetailsActivity.kt.
 *
 * @see androidx.compose.runtime.Composable
 */
public final class ComposableSingletonsMatchDetails {
   /**
    * Declared before the lambda fields, so it exists first during class initialisation. The
    * getters are instance methods, so callers go through this object.
    */
   @NotNull
   public static final ComposableSingletonsMatchDetails INSTANCE = new ComposableSingletonsMatchDetails(0);

   /**
    * Wraps MatchDetailsLoadingLambda, whose invoke reaches loadingContent. The raw cast gives the
    * typed Function2 view that the getter returns.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> loadingLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-918684739, false, new MatchDetailsLoadingLambda(0));

   /**
    * Wraps MatchDetailsHeaderLambda, which reaches headerContent and through it AppHeader.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> headerLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(97535388, false, new MatchDetailsHeaderLambda(0));

   /**
    * Wraps MatchDetailsFooterLambda. Its body makes the same placeholder call as the loading
    * lambda, but under its own key.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> footerLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-101385484, false, new MatchDetailsFooterLambda(0));

   /**
    * Wraps MatchDetailsDividerLambda, which reaches dividerContent and through it AppDivider.
    */
   @NotNull
   private static Function2<Composer, Integer, Unit> dividerLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1528580371, false, new MatchDetailsDividerLambda(0));

   public ComposableSingletonsMatchDetails() {
   }

   /**
    * Bridge from MatchDetailsHeaderLambda.invoke to the private header body; changed is passed
    * through unchanged. The three bridges below play the same role for the divider, loading and
    * footer wrappers.
    */
   public static Unit headerContent(Composer composer, int changed) {
      return lambda_97535388$lambda$1(composer, changed);
   }

   public static Unit dividerContent(Composer composer, int changed) {
      return lambda_1528580371$lambda$3(composer, changed);
   }

   public static Unit loadingContent(Composer composer, int changed) {
      return lambda__918684739$lambda$0(composer, changed);
   }

   public static Unit footerContent(Composer composer, int changed) {
      return lambda__101385484$lambda$2(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda_1528580371$lambda$3(Composer composer, int changed) {
      // All four bodies share this skip test. With changed = 2, 2 & 3 gives 2, and if the composer
      // also reports skipping, the divider is not emitted again. With changed = 0 the test gives 0
      // and the body runs.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The start and end markers are each guarded by isTraceInProgress, so each one is emitted
         // only while tracing is on.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1528580371, changed, -1,
                  "ag.obraria.android.livescore.ui.matchdetails.ComposableSingletons$MatchDetailsActivityKt.lambda$1528580371.<anonymous> (MatchDetailsActivity.kt:151)");
         }
         // Draws the divider with the arguments fixed here, so every use of this lambda gets the
         // same divider.
         ComposeExtensionsKt.AppDivider(0.0F, null, false, composer, 0, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda_97535388$lambda$1(Composer composer, int changed) {
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(97535388, changed, -1,
                  "ag.obraria.android.livescore.ui.matchdetails.ComposableSingletons$MatchDetailsActivityKt.lambda$97535388.<anonymous> (MatchDetailsActivity.kt:137)");
         }
         // Draws the app header, passing only the composer and a changed value of 0.
         ComposeExtensionsKt.AppHeader(composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda__101385484$lambda$2(Composer composer, int changed) {
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-101385484, changed, -1,
                  "ag.obraria.android.livescore.ui.matchdetails.ComposableSingletons$MatchDetailsActivityKt.lambda$-101385484.<anonymous> (MatchDetailsActivity.kt:145)");
         }
         // Same call and arguments as the loading body, so footer and loading render alike.
         // Editing one body does not change the other.
         MatchDetailsViewsKt.MatchDetailsPlaceholder(null, null, false, false, null, composer, 3462, 18);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda__918684739$lambda$0(Composer composer, int changed) {
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-918684739, changed, -1,
                  "ag.obraria.android.livescore.ui.matchdetails.ComposableSingletons$MatchDetailsActivityKt.lambda$-918684739.<anonymous> (MatchDetailsActivity.kt:130)");
         }
         // Draws the placeholder with the arguments fixed here for the loading lambda.
         MatchDetailsViewsKt.MatchDetailsPlaceholder(null, null, false, false, null, composer, 3462, 18);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * Each getter returns the one shared instance, so repeated calls yield the same object.
    */
   @NotNull
   public final Function2<Composer, Integer, Unit> getLoadingLambda() {
      return loadingLambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getHeaderLambda() {
      return headerLambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getFooterLambda() {
      return footerLambda;
   }

   @NotNull
   public final Function2<Composer, Integer, Unit> getDividerLambda() {
      return dividerLambda;
   }

   public ComposableSingletonsMatchDetails(int i) {
   }
}
