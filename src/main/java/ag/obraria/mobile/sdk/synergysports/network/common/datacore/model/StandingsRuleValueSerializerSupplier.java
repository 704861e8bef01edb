/*
 * Wraps DatacoreStandingsRule.valueSerializer() in a Kotlin Function0 whose invoke calls it each
 * time and returns the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsRuleValueSerializerSupplier implements Function0 {
    public StandingsRuleValueSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreStandingsRule.valueSerializer();
    }

    public StandingsRuleValueSerializerSupplier(int i) {}
}
