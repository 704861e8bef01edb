/*
 * Serves as the block wrapped into footerLambda. Invoke casts both untyped arguments and calls
 * footerContent, which takes changed as an int.
 */
package ag.obraria.android.livescore.ui.matchdetails;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MatchDetailsFooterLambda implements Function2 {
   public MatchDetailsFooterLambda() {
   }

   @Override
   public final Object invoke(final Object composer, final Object changed) {
      return ComposableSingletonsMatchDetails.footerContent((Composer)composer, (Integer)changed);
   }

   public MatchDetailsFooterLambda(int i) {
   }
}
