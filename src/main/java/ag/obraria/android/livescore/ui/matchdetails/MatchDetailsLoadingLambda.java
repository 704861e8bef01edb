/*
 * Serves as the block wrapped into loadingLambda. Invoke casts composer and changed and calls
 * loadingContent, and a wrong type in either slot throws ClassCastException.
 */
package ag.obraria.android.livescore.ui.matchdetails;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda body for {@link ComposableSingletonsMatchDetails}.
 */
public final class MatchDetailsLoadingLambda implements Function2 {
   public MatchDetailsLoadingLambda() {
   }

   @Override
   public final Object invoke(final Object composer, final Object changed) {
      return ComposableSingletonsMatchDetails.loadingContent((Composer)composer, (Integer)changed);
   }

   public MatchDetailsLoadingLambda(int i) {
   }
}
