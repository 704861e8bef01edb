package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryStatusSupplierC implements Function0 {
    public MatchSummaryStatusSupplierC() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryStatus.getMatchPeriodSerializer();
    }

    /**
     * The int argument is ignored, so both constructors build equivalent instances.
     */
    public MatchSummaryStatusSupplierC(int i) {}
}
