package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Nothing is cached; every invoke delegates, and the int argument is unused.
 */
public final class DatacoreSeasonTeamSupplier4 implements Function0 {
    public DatacoreSeasonTeamSupplier4() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonTeam.getUpdatedSerializer();
    }

    public DatacoreSeasonTeamSupplier4(int i) {}
}
