/*
 * Adapts FishnetDataSource.mapTennisCompetitorsForStage into a Kotlin one-argument function. The
 * argument is cast to FishnetTennisCompetitors, so a wrongly typed value throws
 * ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetTennisCompetitors;

import kotlin.jvm.functions.Function1;

public final class FishnetTennisCompetitorsMapper implements Function1 {
    public FishnetTennisCompetitorsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapTennisCompetitorsForStage((FishnetTennisCompetitors) obj);
    }

    public FishnetTennisCompetitorsMapper(int i) {}
}
