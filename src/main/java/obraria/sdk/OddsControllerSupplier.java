/*
 * Exposes SRSDK.sharedOddsController() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class OddsControllerSupplier implements Function0 {
    public OddsControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedOddsController();
    }

    public OddsControllerSupplier(int i) {
    }
}
