/*
 * Exposes SRSDK.sharedSeasonController() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class SeasonControllerSupplier implements Function0 {
    public SeasonControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedSeasonController();
    }

    public SeasonControllerSupplier(int i) {
    }
}
