package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryStatusSupplierB implements Function0 {
    public MatchSummaryStatusSupplierB() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryStatus.getPeriodStatusSerializer();
    }

    /**
     * The int argument is ignored, so both constructors build equivalent instances.
     */
    public MatchSummaryStatusSupplierB(int i) {}
}
