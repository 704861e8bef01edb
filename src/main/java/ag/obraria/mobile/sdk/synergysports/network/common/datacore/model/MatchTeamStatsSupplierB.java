/*
 * Exposes DatacoreMatchTeamStats.createSerializerB() as a zero-argument Kotlin Function0, with no
 * value kept between calls; the int constructor stores nothing.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchTeamStatsSupplierB implements Function0 {
    public MatchTeamStatsSupplierB() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchTeamStats.createSerializerB();
    }

    public MatchTeamStatsSupplierB(int i) {}
}
