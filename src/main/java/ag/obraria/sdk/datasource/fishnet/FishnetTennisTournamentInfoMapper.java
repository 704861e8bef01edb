/*
 * Adapts FishnetDataSource.mapTennisStageInfo into a Kotlin one-argument function. The input is
 * cast to FishnetTennisTournamentInfo, and the mapped value is returned as produced.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetTennisTournamentInfo;

import kotlin.jvm.functions.Function1;

public final class FishnetTennisTournamentInfoMapper implements Function1 {
    public FishnetTennisTournamentInfoMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapTennisStageInfo((FishnetTennisTournamentInfo) obj);
    }

    public FishnetTennisTournamentInfoMapper(int i) {}
}
