/*
 * Wraps FishnetDataSource.mapTeamInfo as a Kotlin one-argument mapper. The input is cast to
 * FishnetStatsTeamInfo, and the mapped value is returned unchanged.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsTeamInfo;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsTeamInfoMapper implements Function1 {
    public FishnetStatsTeamInfoMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapTeamInfo((FishnetStatsTeamInfo) obj);
    }

    public FishnetStatsTeamInfoMapper(int i) {}
}
