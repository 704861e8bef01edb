/*
 * Maps a FishnetStage through FishnetDataSource.mapCyclingStageDiscipline as a Kotlin one-argument
 * function. FishnetStageAltMapper calls mapCyclingDisciplines instead.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStage;

import kotlin.jvm.functions.Function1;

public final class FishnetStageMapper implements Function1 {
    public FishnetStageMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapCyclingStageDiscipline((FishnetStage) obj);
    }

    public FishnetStageMapper(int i) {}
}
