/*
 * Wraps RoleStatus.getEntries() as a stateless Kotlin Function0, and each invoke call delegates to
 * it directly.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import kotlin.jvm.functions.Function0;

public final class RoleStatusEntriesSupplier implements Function0 {
    public RoleStatusEntriesSupplier() {
    }

    public RoleStatusEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return RoleStatus.getEntries();
    }
}
