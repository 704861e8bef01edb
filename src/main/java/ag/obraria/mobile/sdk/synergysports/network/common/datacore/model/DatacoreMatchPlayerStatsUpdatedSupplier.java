/*
 * Wraps DatacoreMatchPlayerStats.getUpdated() as a Kotlin Function0, calling it afresh on each
 * invoke; neither constructor stores any state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreMatchPlayerStatsUpdatedSupplier implements Function0 {
    public DatacoreMatchPlayerStatsUpdatedSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchPlayerStats.getUpdated();
    }

    public DatacoreMatchPlayerStatsUpdatedSupplier(int i) {}
}
