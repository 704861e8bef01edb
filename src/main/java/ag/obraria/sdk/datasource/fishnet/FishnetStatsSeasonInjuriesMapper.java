/*
 * Wraps FishnetDataSource.mapSeasonInjuries as a Kotlin one-argument mapper. The input is cast to
 * FishnetStatsSeasonInjuries, and the mapped value is returned exactly as produced.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonInjuries;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsSeasonInjuriesMapper implements Function1 {
    public FishnetStatsSeasonInjuriesMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSeasonInjuries((FishnetStatsSeasonInjuries) obj);
    }

    public FishnetStatsSeasonInjuriesMapper(int i) {}
}
