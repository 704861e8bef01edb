package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; invoke delegates on each call, and the int argument is unused.
 */
public final class DatacoreTeamSupplier3 implements Function0 {
    public DatacoreTeamSupplier3() {}

    @Override
    public final Object invoke() {
        return DatacoreTeam.getAddedSerializer();
    }

    public DatacoreTeamSupplier3(int i) {}
}
