/*
 * Maps FishnetStatsSeasonTopFeeds through FishnetDataSource.mapSeasonTop as a Kotlin one-argument
 * function. FishnetStatsSeasonTopFeedsMapper takes the same type but calls mapHBLSeasonStats.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonTopFeeds;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsSeasonTopFeedsAltMapper implements Function1 {
    public FishnetStatsSeasonTopFeedsAltMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSeasonTop((FishnetStatsSeasonTopFeeds) obj);
    }

    public FishnetStatsSeasonTopFeedsAltMapper(int i) {}
}
