/*
 * Wraps DatacoreCompetitor.resultStatusSerializer() as a no-argument Kotlin function; each invoke
 * calls it anew, so nothing is looked up at construction.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class CompetitorResultStatusSerializerSupplier implements Function0 {
    public CompetitorResultStatusSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetitor.resultStatusSerializer();
    }

    public CompetitorResultStatusSerializerSupplier(int i) {}
}
