/*
 * Wraps DatacoreStandingsRule.ruleTypeSerializer() in a Kotlin Function0 whose invoke calls it
 * each time and returns the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsRuleRuleTypeSerializerSupplier implements Function0 {
    public StandingsRuleRuleTypeSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreStandingsRule.ruleTypeSerializer();
    }

    public StandingsRuleRuleTypeSerializerSupplier(int i) {}
}
