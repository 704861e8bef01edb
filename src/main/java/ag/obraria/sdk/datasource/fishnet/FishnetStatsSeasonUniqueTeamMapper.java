/*
 * Adapts FishnetDataSource.mapSeasonUniqueTeamStats into a Kotlin one-argument function. The
 * argument is cast to FishnetStatsSeasonUniqueTeam, so any other type fails with
 * ClassCastException at that cast.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonUniqueTeam;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsSeasonUniqueTeamMapper implements Function1 {
    public FishnetStatsSeasonUniqueTeamMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSeasonUniqueTeamStats((FishnetStatsSeasonUniqueTeam) obj);
    }

    public FishnetStatsSeasonUniqueTeamMapper(int i) {}
}
