/*
 * Maps a FishnetStage through FishnetDataSource.stageEventOf as a Kotlin one-argument function.
 * The input is cast to FishnetStage first.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStage;

import kotlin.jvm.functions.Function1;

public final class FishnetStageEventMapper implements Function1 {
    public FishnetStageEventMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.stageEventOf((FishnetStage) obj);
    }

    public FishnetStageEventMapper(int i) {}
}
