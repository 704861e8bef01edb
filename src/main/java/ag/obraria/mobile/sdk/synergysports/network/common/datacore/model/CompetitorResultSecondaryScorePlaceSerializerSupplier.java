/*
 * Wraps DatacoreCompetitor.resultSecondaryScorePlaceSerializer() as a no-argument Kotlin function;
 * every invoke calls that method again, so construction itself looks nothing up.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class CompetitorResultSecondaryScorePlaceSerializerSupplier implements Function0 {
    public CompetitorResultSecondaryScorePlaceSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetitor.resultSecondaryScorePlaceSerializer();
    }

    public CompetitorResultSecondaryScorePlaceSerializerSupplier(int i) {}
}
