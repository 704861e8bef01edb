/*
 * Maps a FishnetStage through FishnetDataSource.mapCyclingDisciplines as a Kotlin one-argument
 * function. FishnetStageMapper uses mapCyclingStageDiscipline on the same input type.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStage;

import kotlin.jvm.functions.Function1;

public final class FishnetStageAltMapper implements Function1 {
    public FishnetStageAltMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapCyclingDisciplines((FishnetStage) obj);
    }

    public FishnetStageAltMapper(int i) {}
}
