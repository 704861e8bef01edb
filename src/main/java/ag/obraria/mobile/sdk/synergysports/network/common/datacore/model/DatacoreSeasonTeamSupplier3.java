package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Nothing is kept between calls, and the int constructor argument does nothing.
 */
public final class DatacoreSeasonTeamSupplier3 implements Function0 {
    public DatacoreSeasonTeamSupplier3() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonTeam.getStatusSerializer();
    }

    public DatacoreSeasonTeamSupplier3(int i) {}
}
