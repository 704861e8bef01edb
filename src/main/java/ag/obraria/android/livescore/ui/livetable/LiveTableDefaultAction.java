/*
 * Adapts LiveStandingsScreen.noOpCallback to a no-argument Kotlin function, and invoke returns
 * whatever that call returns.
 */
package ag.obraria.android.livescore.ui.livetable;

import kotlin.jvm.functions.Function0;

/**
 * Function wrapper around {@link LiveStandingsScreen#noOpCallback}.
 */
public final class LiveTableDefaultAction implements Function0 {
   public LiveTableDefaultAction() {
   }

   @Override
   public final Object invoke() {
      return LiveStandingsScreen.noOpCallback();
   }

   public LiveTableDefaultAction(int i) {
   }
}
