/*
 * A Function0 whose invoke calls DatacoreSeasonTeamStats.createSerializerA() on every use and
 * returns the result; the int constructor ignores its argument entirely.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonTeamStatsSupplier implements Function0 {
    public SeasonTeamStatsSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonTeamStats.createSerializerA();
    }

    public SeasonTeamStatsSupplier(int i) {}
}
