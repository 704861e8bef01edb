/*
 * Exposes SRSDK.sharedCompetitionController() as a no-argument Kotlin function, so it can be
 * fetched on demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class CompetitionControllerSupplier implements Function0 {
    public CompetitionControllerSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedCompetitionController();
    }

    public CompetitionControllerSupplier(int i) {
    }
}
