/*
 * Supplies DatacoreMatchSummaryStatus.getMatchStatusSerializer() through Kotlin Function0, calling
 * it on every invoke and returning the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryStatusMatchStatusSerializerSupplier implements Function0 {
    public MatchSummaryStatusMatchStatusSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryStatus.getMatchStatusSerializer();
    }

    public MatchSummaryStatusMatchStatusSerializerSupplier(int i) {}
}
