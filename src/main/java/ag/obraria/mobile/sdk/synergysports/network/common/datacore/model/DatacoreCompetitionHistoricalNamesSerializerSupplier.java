/*
 * Wraps DatacoreCompetition.historicalNamesSerializer() as a no-argument Kotlin function; every
 * invoke calls that method again, so construction itself looks nothing up.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreCompetitionHistoricalNamesSerializerSupplier implements Function0 {
    public DatacoreCompetitionHistoricalNamesSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetition.historicalNamesSerializer();
    }

    public DatacoreCompetitionHistoricalNamesSerializerSupplier(int i) {}
}
