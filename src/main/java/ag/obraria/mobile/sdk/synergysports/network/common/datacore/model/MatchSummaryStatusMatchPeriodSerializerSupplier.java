/*
 * Supplies DatacoreMatchSummaryStatus.getMatchPeriodSerializer() through Kotlin Function0, calling
 * it on every invoke and returning the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryStatusMatchPeriodSerializerSupplier implements Function0 {
    public MatchSummaryStatusMatchPeriodSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryStatus.getMatchPeriodSerializer();
    }

    public MatchSummaryStatusMatchPeriodSerializerSupplier(int i) {}
}
