/*
 * Exposes FishnetDataSource.mapTableById as a Kotlin one-argument mapper over FishnetLivetable. It
 * is distinct from FishnetLivetableAltMapper, which calls mapStageTable.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetLivetable;

import kotlin.jvm.functions.Function1;

public final class FishnetLivetableMapper implements Function1 {
    public FishnetLivetableMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapTableById((FishnetLivetable) obj);
    }

    public FishnetLivetableMapper(int i) {}
}
