package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryClockSupplierB implements Function0 {
    public MatchSummaryClockSupplierB() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryClock.createMainSerializer();
    }

    /**
     * The int argument is ignored, so both constructors build equivalent instances.
     */
    public MatchSummaryClockSupplierB(int i) {}
}
