package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryClockSupplierA implements Function0 {
    public MatchSummaryClockSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryClock.createShotSerializer();
    }

    /**
     * The int argument is ignored, so both constructors build equivalent instances.
     */
    public MatchSummaryClockSupplierA(int i) {}
}
