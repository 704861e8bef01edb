/*
 * Wraps SeasonStatus.getEntries() as a stateless Kotlin Function0, and each invoke call delegates
 * to it directly.
 */
package obraria.mobile.sdk.synergysports.model.competition;

import kotlin.jvm.functions.Function0;

public final class SeasonStatusEntriesSupplier implements Function0 {
    public SeasonStatusEntriesSupplier() {
    }

    public SeasonStatusEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return SeasonStatus.getEntries();
    }
}
