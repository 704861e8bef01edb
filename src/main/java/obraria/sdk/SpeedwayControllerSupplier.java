/*
 * Exposes SRSDK.sharedSpeedwayController() as a no-argument Kotlin function, so it can be fetched
 * on demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class SpeedwayControllerSupplier implements Function0 {
    public SpeedwayControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedSpeedwayController();
    }

    public SpeedwayControllerSupplier(int i) {
    }
}
