/*
 * Wraps TeamSeasonStatus.getEntries() as a stateless Kotlin Function0, and each invoke call
 * delegates to it again without caching.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class TeamSeasonStatusEntriesSupplier implements Function0 {
    public TeamSeasonStatusEntriesSupplier() {
    }

    public TeamSeasonStatusEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return TeamSeasonStatus.getEntries();
    }
}
