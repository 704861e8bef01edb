/*
 * Supplies DatacoreMatchSummaryClock.createShotSerializer() through Kotlin Function0, calling it
 * on every invoke and returning the result as Object; instances are stateless.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSummaryClockShotSerializerSupplier implements Function0 {
    public MatchSummaryClockShotSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchSummaryClock.createShotSerializer();
    }

    public MatchSummaryClockShotSerializerSupplier(int i) {}
}
