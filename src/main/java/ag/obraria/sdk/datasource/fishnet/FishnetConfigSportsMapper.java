/*
 * Adapts FishnetDataSource.mapSports into a Kotlin one-argument mapping function. The input is
 * cast to FishnetConfigSports, so other types throw ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetConfigSports;

import kotlin.jvm.functions.Function1;

public final class FishnetConfigSportsMapper implements Function1 {
    public FishnetConfigSportsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSports((FishnetConfigSports) obj);
    }

    public FishnetConfigSportsMapper(int i) {}
}
