package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsRuleSupplierB implements Function0 {
    public StandingsRuleSupplierB() {}

    @Override
    public final Object invoke() {
        return DatacoreStandingsRule.ruleTypeSerializer();
    }

    /**
     * The int argument is ignored; both constructors build equivalent instances.
     */
    public StandingsRuleSupplierB(int i) {}
}
