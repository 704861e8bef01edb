/*
 * Wraps StandingsRuleValue.getEntries() as a stateless Kotlin Function0, and each invoke call
 * delegates to it again without caching.
 */
package obraria.mobile.sdk.synergysports.model.common;

import kotlin.jvm.functions.Function0;

public final class StandingsRuleValueEntriesSupplier implements Function0 {
    public StandingsRuleValueEntriesSupplier() {
    }

    public StandingsRuleValueEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return StandingsRuleValue.getEntries();
    }
}
