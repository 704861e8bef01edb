/*
 * Wraps FishnetDataSource.mapTennisRanking as a Kotlin one-argument mapper. Input is cast to
 * FishnetTennisRanking, and the mapped result is returned straight to the caller.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetTennisRanking;

import kotlin.jvm.functions.Function1;

public final class FishnetTennisRankingMapper implements Function1 {
    public FishnetTennisRankingMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapTennisRanking((FishnetTennisRanking) obj);
    }

    public FishnetTennisRankingMapper(int i) {}
}
