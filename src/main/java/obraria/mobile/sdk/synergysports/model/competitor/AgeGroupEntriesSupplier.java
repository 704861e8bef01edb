/*
 * Wraps AgeGroup.getEntries() as a stateless Kotlin Function0 and calls it again on each invoke.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class AgeGroupEntriesSupplier implements Function0 {
    public AgeGroupEntriesSupplier() {
    }

    public AgeGroupEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return AgeGroup.getEntries();
    }
}
