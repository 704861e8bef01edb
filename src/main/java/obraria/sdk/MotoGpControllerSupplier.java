/*
 * Exposes SRSDK.sharedMotoGpController() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class MotoGpControllerSupplier implements Function0 {
    public MotoGpControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedMotoGpController();
    }

    public MotoGpControllerSupplier(int i) {
    }
}
