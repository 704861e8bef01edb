/*
 * Exposes SRSDK.sharedMoto2Controller() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class Moto2ControllerSupplier implements Function0 {
    public Moto2ControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedMoto2Controller();
    }

    public Moto2ControllerSupplier(int i) {
    }
}
