/*
 * Wraps StandingsRuleType.getEntries() as a stateless Kotlin Function0, and each invoke call
 * delegates to it again without caching.
 */
package obraria.mobile.sdk.synergysports.model.common;

import kotlin.jvm.functions.Function0;

public final class StandingsRuleTypeEntriesSupplier implements Function0 {
    public StandingsRuleTypeEntriesSupplier() {
    }

    public StandingsRuleTypeEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return StandingsRuleType.getEntries();
    }
}
