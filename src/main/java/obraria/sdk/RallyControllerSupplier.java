/*
 * Exposes SRSDK.sharedRallyController() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class RallyControllerSupplier implements Function0 {
    public RallyControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedRallyController();
    }

    public RallyControllerSupplier(int i) {
    }
}
