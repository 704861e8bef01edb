package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsRuleSupplierA implements Function0 {
    public StandingsRuleSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreStandingsRule.valueSerializer();
    }

    /**
     * The int argument is ignored; both constructors build equivalent instances.
     */
    public StandingsRuleSupplierA(int i) {}
}
