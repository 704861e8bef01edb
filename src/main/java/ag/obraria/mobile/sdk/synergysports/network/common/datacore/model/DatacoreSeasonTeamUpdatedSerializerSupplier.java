/*
 * Wraps DatacoreSeasonTeam.getUpdatedSerializer() as a Kotlin Function0, calling it only when
 * invoke runs; neither constructor stores any state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreSeasonTeamUpdatedSerializerSupplier implements Function0 {
    public DatacoreSeasonTeamUpdatedSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonTeam.getUpdatedSerializer();
    }

    public DatacoreSeasonTeamUpdatedSerializerSupplier(int i) {}
}
