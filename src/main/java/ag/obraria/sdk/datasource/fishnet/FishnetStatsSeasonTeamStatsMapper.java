/*
 * Adapts FishnetDataSource.mapSeasonTeamStats into a Kotlin one-argument function. The argument is
 * cast to FishnetStatsSeasonTeamStats, so a mismatched input throws ClassCastException before
 * mapping.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonTeamStats;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsSeasonTeamStatsMapper implements Function1 {
    public FishnetStatsSeasonTeamStatsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSeasonTeamStats((FishnetStatsSeasonTeamStats) obj);
    }

    public FishnetStatsSeasonTeamStatsMapper(int i) {}
}
