/*
 * Adapts FishnetDataSource.mapSeasonFormTable into a Kotlin one-argument function. The argument is
 * cast to FishnetStatsSeasonFormTable, so any other type throws ClassCastException before mapping.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonFormTable;

import kotlin.jvm.functions.Function1;

public final class FishnetSeasonFormTableMapper implements Function1 {
    public FishnetSeasonFormTableMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSeasonFormTable((FishnetStatsSeasonFormTable) obj);
    }

    public FishnetSeasonFormTableMapper(int i) {}
}
