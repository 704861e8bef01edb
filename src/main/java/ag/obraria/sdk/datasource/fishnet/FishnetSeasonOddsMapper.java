/*
 * Wraps FishnetDataSource.mapSeasonOdds as a Kotlin one-argument mapper. Input is cast to
 * FishnetSeasonOdds, and the mapped value is returned without further processing.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetSeasonOdds;

import kotlin.jvm.functions.Function1;

public final class FishnetSeasonOddsMapper implements Function1 {
    public FishnetSeasonOddsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSeasonOdds((FishnetSeasonOdds) obj);
    }

    public FishnetSeasonOddsMapper(int i) {}
}
