/*
 * Wraps DatacoreCompetitor.resultPlaceSerializer() as a no-argument Kotlin function; each invoke
 * calls it anew, so nothing is looked up at construction.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class CompetitorResultPlaceSerializerSupplier implements Function0 {
    public CompetitorResultPlaceSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetitor.resultPlaceSerializer();
    }

    public CompetitorResultPlaceSerializerSupplier(int i) {}
}
