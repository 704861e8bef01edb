/*
 * Wraps DatacoreSeasonTeam.getStatusSerializer() as a Kotlin Function0, calling it only when
 * invoke runs; neither constructor stores any state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreSeasonTeamStatusSerializerSupplier implements Function0 {
    public DatacoreSeasonTeamStatusSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonTeam.getStatusSerializer();
    }

    public DatacoreSeasonTeamStatusSerializerSupplier(int i) {}
}
