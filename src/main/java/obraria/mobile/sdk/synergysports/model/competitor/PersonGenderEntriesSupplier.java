/*
 * Wraps PersonGender.getEntries() as a stateless Kotlin Function0, and each invoke call delegates
 * to it directly.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class PersonGenderEntriesSupplier implements Function0 {
    public PersonGenderEntriesSupplier() {
    }

    public PersonGenderEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return PersonGender.getEntries();
    }
}
