/*
 * Passes the splash screen's exit event, with its view provider, to
 * HomeActivity.splashScreen$lambda$1. While this listener is set, removing the splash view through
 * the provider falls to that handler.
 */
package ag.obraria.android.livescore.ui.home;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

/**
 * Splash screen exit listener that forwards to {@link HomeActivity}.
 */
public final class HomeSplashExitListener implements SplashScreen.OnExitAnimationListener {
   public HomeSplashExitListener() {
   }

   @Override
   public final void onSplashScreenExit(final SplashScreenViewProvider provider) {
      HomeActivity.splashScreen$lambda$1(provider);
   }

   public HomeSplashExitListener(int i) {
   }
}
