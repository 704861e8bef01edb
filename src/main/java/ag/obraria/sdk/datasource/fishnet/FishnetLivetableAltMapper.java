/*
 * Exposes FishnetDataSource.mapStageTable as a Kotlin one-argument mapper over FishnetLivetable.
 * It is distinct from FishnetLivetableMapper, which calls mapTableById instead.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetLivetable;

import kotlin.jvm.functions.Function1;

public final class FishnetLivetableAltMapper implements Function1 {
    public FishnetLivetableAltMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapStageTable((FishnetLivetable) obj);
    }

    public FishnetLivetableAltMapper(int i) {}
}
