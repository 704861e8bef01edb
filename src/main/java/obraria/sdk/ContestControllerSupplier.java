/*
 * Exposes SRSDK.sharedContestController() as a no-argument Kotlin function, so it can be fetched
 * on demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class ContestControllerSupplier implements Function0 {
    public ContestControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedContestController();
    }

    public ContestControllerSupplier(int i) {
    }
}
