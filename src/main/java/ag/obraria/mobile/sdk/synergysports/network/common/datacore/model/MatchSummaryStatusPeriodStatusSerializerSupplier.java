/*
 * Supplies DatacoreMatchSummaryStatus.getPeriodStatusSerializer() through Kotlin Function0,
 * calling it on every invoke and returning the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryStatusPeriodStatusSerializerSupplier implements Function0 {
    public MatchSummaryStatusPeriodStatusSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryStatus.getPeriodStatusSerializer();
    }

    public MatchSummaryStatusPeriodStatusSerializerSupplier(int i) {}
}
