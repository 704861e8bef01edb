/*
 * Adapts FishnetDataSource.mapCyclingRanking into a Kotlin one-argument function. Input is cast to
 * FishnetCyclingRanking, so a wrongly typed value throws ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetCyclingRanking;

import kotlin.jvm.functions.Function1;

public final class FishnetCyclingRankingMapper implements Function1 {
    public FishnetCyclingRankingMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapCyclingRanking((FishnetCyclingRanking) obj);
    }

    public FishnetCyclingRankingMapper(int i) {}
}
