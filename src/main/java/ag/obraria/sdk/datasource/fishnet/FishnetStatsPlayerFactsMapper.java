/*
 * Maps FishnetStatsPlayerFacts through FishnetDataSource.mapPlayer as a Kotlin one-argument
 * function. FishnetStatsPlayerFactsAltMapper takes the same input type but calls
 * mapStatsPlayerFacts.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsPlayerFacts;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsPlayerFactsMapper implements Function1 {
    public FishnetStatsPlayerFactsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapPlayer((FishnetStatsPlayerFacts) obj);
    }

    public FishnetStatsPlayerFactsMapper(int i) {}
}
