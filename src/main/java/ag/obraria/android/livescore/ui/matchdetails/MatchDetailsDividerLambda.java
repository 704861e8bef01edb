/*
 * Serves as the block wrapped into dividerLambda. Invoke casts composer and changed and calls
 * dividerContent, which unboxes changed, so a null Integer throws NullPointerException.
 */
package ag.obraria.android.livescore.ui.matchdetails;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MatchDetailsDividerLambda implements Function2 {
   public MatchDetailsDividerLambda() {
   }

   @Override
   public final Object invoke(final Object composer, final Object changed) {
      return ComposableSingletonsMatchDetails.dividerContent((Composer)composer, (Integer)changed);
   }

   public MatchDetailsDividerLambda(int i) {
   }
}
