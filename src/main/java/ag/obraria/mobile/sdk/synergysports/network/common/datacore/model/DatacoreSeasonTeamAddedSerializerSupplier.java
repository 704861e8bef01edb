/*
 * Wraps DatacoreSeasonTeam.getAddedSerializer() as a Kotlin Function0, calling it only when invoke
 * runs; neither constructor stores any state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreSeasonTeamAddedSerializerSupplier implements Function0 {
    public DatacoreSeasonTeamAddedSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonTeam.getAddedSerializer();
    }

    public DatacoreSeasonTeamAddedSerializerSupplier(int i) {}
}
