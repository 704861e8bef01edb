/*
 * Supplies DatacoreMatchSummaryClock.createMainSerializer() through Kotlin Function0, calling it
 * on every invoke and returning the result as Object; instances are stateless.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryClockMainSerializerSupplier implements Function0 {
    public MatchSummaryClockMainSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryClock.createMainSerializer();
    }

    public MatchSummaryClockMainSerializerSupplier(int i) {}
}
