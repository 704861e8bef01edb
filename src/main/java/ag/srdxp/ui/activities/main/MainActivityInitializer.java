/*
 * Function0 that returns whatever SRDxpMainActivity.doNothing returns, for use as a no-argument
 * callback.
 */
package ag.srdxp.ui.activities.main;

import kotlin.jvm.functions.Function0;

public final class MainActivityInitializer implements Function0 {
    public MainActivityInitializer() {}

    @Override
    public final Object invoke() {
        return SRDxpMainActivity.doNothing();
    }

    public MainActivityInitializer(int unused) {}
}
