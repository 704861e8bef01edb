/*
 * Adapts FishnetDataSource.mapMatchStats into a Kotlin one-argument function. The argument is cast
 * to FishnetStatsMatchStats, and the mapped result is returned unchanged to the caller.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsMatchStats;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsMatchStatsMapper implements Function1 {
    public FishnetStatsMatchStatsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapMatchStats((FishnetStatsMatchStats) obj);
    }

    public FishnetStatsMatchStatsMapper(int i) {}
}
