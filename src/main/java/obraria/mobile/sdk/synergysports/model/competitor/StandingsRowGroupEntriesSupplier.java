/*
 * Wraps StandingsRowGroup.getEntries() as a stateless Kotlin Function0, and each invoke call
 * delegates to it again without caching.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class StandingsRowGroupEntriesSupplier implements Function0 {
    public StandingsRowGroupEntriesSupplier() {
    }

    public StandingsRowGroupEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return StandingsRowGroup.getEntries();
    }
}
