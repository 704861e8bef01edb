/*
 * Adapts FishnetDataSource.mapMatchTableSlice into a Kotlin one-argument function. The input is
 * cast to FishnetStatsMatchTableSlice, so any other type fails with ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsMatchTableSlice;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsMatchTableSliceMapper implements Function1 {
    public FishnetStatsMatchTableSliceMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapMatchTableSlice((FishnetStatsMatchTableSlice) obj);
    }

    public FishnetStatsMatchTableSliceMapper(int i) {}
}
