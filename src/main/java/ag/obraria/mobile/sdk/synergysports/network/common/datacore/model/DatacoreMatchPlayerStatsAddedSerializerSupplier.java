/*
 * Wraps DatacoreMatchPlayerStats.addedSerializer() as a Kotlin Function0, so the call happens only
 * when invoke runs; neither constructor stores any state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreMatchPlayerStatsAddedSerializerSupplier implements Function0 {
    public DatacoreMatchPlayerStatsAddedSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchPlayerStats.addedSerializer();
    }

    public DatacoreMatchPlayerStatsAddedSerializerSupplier(int i) {}
}
