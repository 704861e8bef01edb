/*
 * Maps FishnetStatsSeasonTopFeeds through FishnetDataSource.mapHBLSeasonStats as a Kotlin
 * one-argument function. FishnetStatsSeasonTopFeedsAltMapper takes the same type but calls
 * mapSeasonTop instead.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonTopFeeds;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsSeasonTopFeedsMapper implements Function1 {
    public FishnetStatsSeasonTopFeedsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapHBLSeasonStats((FishnetStatsSeasonTopFeeds) obj);
    }

    public FishnetStatsSeasonTopFeedsMapper(int i) {}
}
