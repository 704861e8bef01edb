/*
 * Wraps FishnetDataSource.mapSeasonTeams2 as a Kotlin one-argument mapper. Input is cast to
 * FishnetStatsSeasonTeams2, and the result is returned without change.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonTeams2;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsSeasonTeams2Mapper implements Function1 {
    public FishnetStatsSeasonTeams2Mapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSeasonTeams2((FishnetStatsSeasonTeams2) obj);
    }

    public FishnetStatsSeasonTeams2Mapper(int i) {}
}
