/*
 * Adapts FishnetDataSource.mapSeasonTables into a Kotlin one-argument function. The input is cast
 * to FishnetStatsSeasonTables, and the mapped result passes straight back to the caller.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonTables;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsSeasonTablesMapper implements Function1 {
    public FishnetStatsSeasonTablesMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSeasonTables((FishnetStatsSeasonTables) obj);
    }

    public FishnetStatsSeasonTablesMapper(int i) {}
}
