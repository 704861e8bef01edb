/*
 * Serves as the block wrapped into headerLambda. Invoke casts both untyped arguments and calls
 * headerContent, which takes changed as an int.
 */
package ag.obraria.android.livescore.ui.matchdetails;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MatchDetailsHeaderLambda implements Function2 {
   public MatchDetailsHeaderLambda() {
   }

   @Override
   public final Object invoke(final Object composer, final Object changed) {
      return ComposableSingletonsMatchDetails.headerContent((Composer)composer, (Integer)changed);
   }

   public MatchDetailsHeaderLambda(int i) {
   }
}
