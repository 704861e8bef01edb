package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryStatusSupplierA implements Function0 {
    public MatchSummaryStatusSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryStatus.getMatchStatusSerializer();
    }

    /**
     * The int argument is ignored, so both constructors build equivalent instances.
     */
    public MatchSummaryStatusSupplierA(int i) {}
}
