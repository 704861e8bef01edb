/*
 * Exposes SRSDK.sharedSearchController() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class SearchControllerSupplier implements Function0 {
    public SearchControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedSearchController();
    }

    public SearchControllerSupplier(int i) {
    }
}
