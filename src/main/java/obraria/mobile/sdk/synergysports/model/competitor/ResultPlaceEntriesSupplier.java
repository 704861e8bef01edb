/*
 * Wraps ResultPlace.getEntries() as a stateless Kotlin Function0, and each invoke call delegates
 * to it directly.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class ResultPlaceEntriesSupplier implements Function0 {
    public ResultPlaceEntriesSupplier() {
    }

    public ResultPlaceEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return ResultPlace.getEntries();
    }
}
