/*
 * Serves as the block that ComposableSingletonsLiveStandings wraps. Invoke casts its untyped
 * arguments to Composer and Integer, and the Integer unboxes into liveStandingsContent's int, so a
 * null there throws NullPointerException.
 */
package ag.obraria.android.livescore.ui.livetable;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda body for {@link ComposableSingletonsLiveStandings}.
 */
public final class LiveStandingsLambda implements Function2 {
   public LiveStandingsLambda() {
   }

   @Override
   public final Object invoke(final Object composer, final Object changed) {
      return ComposableSingletonsLiveStandings.liveStandingsContent((Composer)composer, (Integer)changed);
   }

   public LiveStandingsLambda(int i) {
   }
}
