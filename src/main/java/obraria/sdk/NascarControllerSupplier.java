/*
 * Exposes SRSDK.sharedNascarController() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class NascarControllerSupplier implements Function0 {
    public NascarControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedNascarController();
    }

    public NascarControllerSupplier(int i) {
    }
}
