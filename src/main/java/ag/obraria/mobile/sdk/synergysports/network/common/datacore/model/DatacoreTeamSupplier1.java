package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke delegates again without caching; both constructors behave the same.
 */
public final class DatacoreTeamSupplier1 implements Function0 {
    public DatacoreTeamSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacoreTeam.getStandardSerializer();
    }

    public DatacoreTeamSupplier1(int i) {}
}
