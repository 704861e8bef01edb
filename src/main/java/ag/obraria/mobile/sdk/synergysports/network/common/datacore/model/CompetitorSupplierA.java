package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class CompetitorSupplierA implements Function0 {
    public CompetitorSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetitor.resultPlaceSerializer();
    }

    /**
     * The int argument is ignored; both constructors build equivalent instances.
     */
    public CompetitorSupplierA(int i) {}
}
