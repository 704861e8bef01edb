/*
 * Wraps DatacoreCompetition.eventTypeSerializer() as a no-argument Kotlin function; each invoke
 * calls it anew, so nothing is looked up at construction.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreCompetitionEventTypeSerializerSupplier implements Function0 {
    public DatacoreCompetitionEventTypeSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetition.eventTypeSerializer();
    }

    public DatacoreCompetitionEventTypeSerializerSupplier(int i) {}
}
