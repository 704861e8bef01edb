/*
 * Exposes SRSDK.sharedCyclingController() as a no-argument Kotlin function, so it can be fetched
 * on demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class CyclingControllerSupplier implements Function0 {
    public CyclingControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedCyclingController();
    }

    public CyclingControllerSupplier(int i) {
    }
}
