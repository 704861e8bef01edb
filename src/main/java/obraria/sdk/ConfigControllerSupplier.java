/*
 * Exposes SRSDK.sharedConfigController() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class ConfigControllerSupplier implements Function0 {
    public ConfigControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedConfigController();
    }

    public ConfigControllerSupplier(int i) {
    }
}
