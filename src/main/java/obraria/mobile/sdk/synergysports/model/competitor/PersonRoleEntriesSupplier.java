/*
 * Wraps PersonRole.getEntries() as a stateless Kotlin Function0, and each invoke call delegates to
 * it directly.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class PersonRoleEntriesSupplier implements Function0 {
    public PersonRoleEntriesSupplier() {
    }

    public PersonRoleEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return PersonRole.getEntries();
    }
}
