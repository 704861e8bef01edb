/*
 * Wraps FishnetDataSource.mapTennisSurfaceRanking as a Kotlin one-argument mapper. The argument is
 * cast to FishnetTennisSurfaceRanking, so other types fail with ClassCastException before mapping.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetTennisSurfaceRanking;

import kotlin.jvm.functions.Function1;

public final class FishnetTennisSurfaceRankingMapper implements Function1 {
    public FishnetTennisSurfaceRankingMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapTennisSurfaceRanking((FishnetTennisSurfaceRanking) obj);
    }

    public FishnetTennisSurfaceRankingMapper(int i) {}
}
