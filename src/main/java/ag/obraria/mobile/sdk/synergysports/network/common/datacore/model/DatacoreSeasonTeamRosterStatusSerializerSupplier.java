/*
 * Wraps DatacoreSeasonTeam.getRosterStatusSerializer() as a Kotlin Function0, calling it only when
 * invoke runs; neither constructor stores any state at all.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreSeasonTeamRosterStatusSerializerSupplier implements Function0 {
    public DatacoreSeasonTeamRosterStatusSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonTeam.getRosterStatusSerializer();
    }

    public DatacoreSeasonTeamRosterStatusSerializerSupplier(int i) {}
}
