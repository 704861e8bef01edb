/*
 * Wraps FishnetDataSource.mapStageSeasons as a Kotlin one-argument mapper. Input is cast to
 * FishnetStageSeasons, so a wrongly typed value throws ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStageSeasons;

import kotlin.jvm.functions.Function1;

public final class FishnetStageSeasonsMapper implements Function1 {
    public FishnetStageSeasonsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapStageSeasons((FishnetStageSeasons) obj);
    }

    public FishnetStageSeasonsMapper(int i) {}
}
