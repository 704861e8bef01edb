/*
 * Exposes SRSDK.sharedMoto3Controller() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class Moto3ControllerSupplier implements Function0 {
    public Moto3ControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedMoto3Controller();
    }

    public Moto3ControllerSupplier(int i) {
    }
}
