/*
 * Adapts FishnetDataSource.mapMatchFunFacts into a Kotlin one-argument function. The input is cast
 * to FishnetMatchFunFacts before mapping, and the result passes straight through.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetMatchFunFacts;

import kotlin.jvm.functions.Function1;

public final class FishnetMatchFunFactsMapper implements Function1 {
    public FishnetMatchFunFactsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapMatchFunFacts((FishnetMatchFunFacts) obj);
    }

    public FishnetMatchFunFactsMapper(int i) {}
}
