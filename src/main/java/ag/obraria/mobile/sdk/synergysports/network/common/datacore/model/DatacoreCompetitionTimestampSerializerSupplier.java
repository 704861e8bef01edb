/*
 * Wraps DatacoreCompetition.timestampSerializer() as a no-argument Kotlin function; each invoke
 * calls it anew, so nothing is looked up at construction.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreCompetitionTimestampSerializerSupplier implements Function0 {
    public DatacoreCompetitionTimestampSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetition.timestampSerializer();
    }

    public DatacoreCompetitionTimestampSerializerSupplier(int i) {}
}
