/*
 * A Kotlin Function0 that calls DatacoreSeason.createSerializerH() afresh on each invoke; both
 * constructors yield identical stateless instances.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonSupplierH implements Function0 {
    public SeasonSupplierH() {}

    @Override
    public final Object invoke() {
        return DatacoreSeason.createSerializerH();
    }

    public SeasonSupplierH(int i) {}
}
