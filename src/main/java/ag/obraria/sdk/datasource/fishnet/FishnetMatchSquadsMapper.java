/*
 * Wraps FishnetDataSource.mapMatchSquads as a Kotlin one-argument mapper. Its input is cast to
 * FishnetMatchSquads, and the returned value is passed back unchanged.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetMatchSquads;

import kotlin.jvm.functions.Function1;

public final class FishnetMatchSquadsMapper implements Function1 {
    public FishnetMatchSquadsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapMatchSquads((FishnetMatchSquads) obj);
    }

    public FishnetMatchSquadsMapper(int i) {}
}
