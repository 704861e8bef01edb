/*
 * Adapts FishnetDataSource.mapMatchPhrases into a Kotlin one-argument function. The argument is
 * cast to FishnetMatchPhrases, so other types throw ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetMatchPhrases;

import kotlin.jvm.functions.Function1;

public final class FishnetMatchPhrasesMapper implements Function1 {
    public FishnetMatchPhrasesMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapMatchPhrases((FishnetMatchPhrases) obj);
    }

    public FishnetMatchPhrasesMapper(int i) {}
}
