package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * No caching: the factory is called per invoke, and the int argument is unused.
 */
public final class DatacoreMatchPlayerStatsSupplier1 implements Function0 {
    public DatacoreMatchPlayerStatsSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchPlayerStats.addedSerializer();
    }

    public DatacoreMatchPlayerStatsSupplier1(int i) {}
}
