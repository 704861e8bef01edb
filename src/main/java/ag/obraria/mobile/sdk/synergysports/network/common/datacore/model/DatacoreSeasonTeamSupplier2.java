package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * No caching here; each invoke calls the factory, and the int argument is unused.
 */
public final class DatacoreSeasonTeamSupplier2 implements Function0 {
    public DatacoreSeasonTeamSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonTeam.getRosterStatusSerializer();
    }

    public DatacoreSeasonTeamSupplier2(int i) {}
}
