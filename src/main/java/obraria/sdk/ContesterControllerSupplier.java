/*
 * Exposes SRSDK.sharedContesterController() as a no-argument Kotlin function, so it can be fetched
 * on demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class ContesterControllerSupplier implements Function0 {
    public ContesterControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedContesterController();
    }

    public ContesterControllerSupplier(int i) {
    }
}
