/*
 * Wraps FishnetDataSource.mapStatistics as a Kotlin one-argument mapper. The input is cast to
 * FishnetMatchStatistics, so a mismatched type fails with ClassCastException at the cast.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetMatchStatistics;

import kotlin.jvm.functions.Function1;

public final class FishnetMatchStatisticsMapper implements Function1 {
    public FishnetMatchStatisticsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapStatistics((FishnetMatchStatistics) obj);
    }

    public FishnetMatchStatisticsMapper(int i) {}
}
