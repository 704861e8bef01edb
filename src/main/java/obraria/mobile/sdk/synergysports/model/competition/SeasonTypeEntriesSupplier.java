/*
 * Wraps SeasonType.getEntries() as a stateless Kotlin Function0, and each invoke call delegates to
 * it directly.
 */
package obraria.mobile.sdk.synergysports.model.competition;

import kotlin.jvm.functions.Function0;

public final class SeasonTypeEntriesSupplier implements Function0 {
    public SeasonTypeEntriesSupplier() {
    }

    public SeasonTypeEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return SeasonType.getEntries();
    }
}
