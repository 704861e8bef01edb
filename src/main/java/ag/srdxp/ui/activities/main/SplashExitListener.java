/*
 * Forwards the splash screen's exit callback and its view provider to
 * SRDxpMainActivity.dismissSplashScreen.
 */
package ag.srdxp.ui.activities.main;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    public SplashExitListener() {}

    @Override
    public final void onSplashScreenExit(SplashScreenViewProvider provider) {
        // Passed on as received; the listener stores no state of its own.
        SRDxpMainActivity.dismissSplashScreen(provider);
    }

    public SplashExitListener(int unused) {}
}
