/*
 * Wraps PersonStatus.getEntries() as a stateless Kotlin Function0, and each invoke call delegates
 * to it directly.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class PersonStatusEntriesSupplier implements Function0 {
    public PersonStatusEntriesSupplier() {
    }

    public PersonStatusEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return PersonStatus.getEntries();
    }
}
