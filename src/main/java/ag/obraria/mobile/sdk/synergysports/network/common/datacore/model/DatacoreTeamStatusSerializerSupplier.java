/*
 * Wraps DatacoreTeam.getStatusSerializer() as a Kotlin Function0, calling it only when invoke
 * runs; neither constructor stores any state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreTeamStatusSerializerSupplier implements Function0 {
    public DatacoreTeamStatusSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreTeam.getStatusSerializer();
    }

    public DatacoreTeamStatusSerializerSupplier(int i) {}
}
