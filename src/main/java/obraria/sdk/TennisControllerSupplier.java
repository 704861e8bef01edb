/*
 * Exposes SRSDK.sharedTennisController() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class TennisControllerSupplier implements Function0 {
    public TennisControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedTennisController();
    }

    public TennisControllerSupplier(int i) {
    }
}
