/*
 * A Function0 whose invoke returns DatacoreMatchTeamStats.createSerializerA(), calling it again on
 * each use; the int constructor ignores its argument entirely.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchTeamStatsSupplierA implements Function0 {
    public MatchTeamStatsSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchTeamStats.createSerializerA();
    }

    public MatchTeamStatsSupplierA(int i) {}
}
