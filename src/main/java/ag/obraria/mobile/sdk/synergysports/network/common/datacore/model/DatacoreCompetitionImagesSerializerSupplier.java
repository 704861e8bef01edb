/*
 * Wraps DatacoreCompetition.imagesSerializer() as a no-argument Kotlin function; each invoke calls
 * it anew, so nothing is looked up at construction.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreCompetitionImagesSerializerSupplier implements Function0 {
    public DatacoreCompetitionImagesSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetition.imagesSerializer();
    }

    public DatacoreCompetitionImagesSerializerSupplier(int i) {}
}
