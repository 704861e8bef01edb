/*
 * Wraps DatacoreCompetition.ageGroupSerializer() as a no-argument Kotlin function; each invoke
 * calls it anew, so nothing is looked up at construction.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreCompetitionAgeGroupSerializerSupplier implements Function0 {
    public DatacoreCompetitionAgeGroupSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetition.ageGroupSerializer();
    }

    public DatacoreCompetitionAgeGroupSerializerSupplier(int i) {}
}
