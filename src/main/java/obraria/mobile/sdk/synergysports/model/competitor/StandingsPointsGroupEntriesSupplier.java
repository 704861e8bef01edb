/*
 * Wraps StandingsPointsGroup.getEntries() as a stateless Kotlin Function0, and each invoke call
 * delegates to it again without caching.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class StandingsPointsGroupEntriesSupplier implements Function0 {
    public StandingsPointsGroupEntriesSupplier() {
    }

    public StandingsPointsGroupEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return StandingsPointsGroup.getEntries();
    }
}
