package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state; the factory runs per invoke, and the int argument is ignored.
 */
public final class DatacoreTeamSupplier2 implements Function0 {
    public DatacoreTeamSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreTeam.getStatusSerializer();
    }

    public DatacoreTeamSupplier2(int i) {}
}
