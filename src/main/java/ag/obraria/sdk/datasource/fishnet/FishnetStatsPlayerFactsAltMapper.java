/*
 * Maps FishnetStatsPlayerFacts through FishnetDataSource.mapStatsPlayerFacts as a Kotlin
 * one-argument function. FishnetStatsPlayerFactsMapper takes the same input type but calls
 * mapPlayer instead.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsPlayerFacts;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsPlayerFactsAltMapper implements Function1 {
    public FishnetStatsPlayerFactsAltMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapStatsPlayerFacts((FishnetStatsPlayerFacts) obj);
    }

    public FishnetStatsPlayerFactsAltMapper(int i) {}
}
