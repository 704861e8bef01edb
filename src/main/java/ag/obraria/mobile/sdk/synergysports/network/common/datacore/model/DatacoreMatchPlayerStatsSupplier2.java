package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke calls the factory again; the int constructor argument has no effect.
 */
public final class DatacoreMatchPlayerStatsSupplier2 implements Function0 {
    public DatacoreMatchPlayerStatsSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchPlayerStats.positionSerializer();
    }

    public DatacoreMatchPlayerStatsSupplier2(int i) {}
}
