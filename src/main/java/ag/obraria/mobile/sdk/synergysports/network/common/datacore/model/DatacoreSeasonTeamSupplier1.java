package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke calls the factory anew; the int constructor argument has no effect.
 */
public final class DatacoreSeasonTeamSupplier1 implements Function0 {
    public DatacoreSeasonTeamSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonTeam.getAddedSerializer();
    }

    public DatacoreSeasonTeamSupplier1(int i) {}
}
