package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class CompetitorSupplierB implements Function0 {
    public CompetitorSupplierB() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetitor.resultSecondaryScorePlaceSerializer();
    }

    /**
     * The int argument is ignored, so both constructors build equivalent instances.
     */
    public CompetitorSupplierB(int i) {}
}
