/*
 * Adapts FishnetDataSource.mapLanguages into a Kotlin one-argument function for use as a mapper.
 * An argument that is not a FishnetConfigLang fails the cast.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetConfigLang;

import kotlin.jvm.functions.Function1;

public final class FishnetConfigLangMapper implements Function1 {
    public FishnetConfigLangMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapLanguages((FishnetConfigLang) obj);
    }

    public FishnetConfigLangMapper(int i) {}
}
