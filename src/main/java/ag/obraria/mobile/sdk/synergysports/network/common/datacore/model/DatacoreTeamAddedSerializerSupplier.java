/*
 * Wraps DatacoreTeam.getAddedSerializer() as a Kotlin Function0, calling it only when invoke runs;
 * neither constructor stores any state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreTeamAddedSerializerSupplier implements Function0 {
    public DatacoreTeamAddedSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreTeam.getAddedSerializer();
    }

    public DatacoreTeamAddedSerializerSupplier(int i) {}
}
