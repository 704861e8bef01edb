/*
 * Kotlin no-argument function whose invoke calls FishnetCountingContestTime.defaultPeriods() anew
 * each time; neither constructor keeps any state.
 */
package ag.obraria.sdk.model.internal;

import kotlin.jvm.functions.Function0;

public final class ContestTimeSupplier implements Function0 {

    public ContestTimeSupplier() {
    }

    @Override
    public final Object invoke() {
        return FishnetCountingContestTime.defaultPeriods();
    }

    public ContestTimeSupplier(int unused) {
    }
}
