/*
 * Wraps FishnetDataSource.mapSeasonMetadata as a Kotlin one-argument mapper. Its argument is cast
 * to FishnetStatsSeasonMeta, so other types throw ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonMeta;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsSeasonMetaMapper implements Function1 {
    public FishnetStatsSeasonMetaMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapSeasonMetadata((FishnetStatsSeasonMeta) obj);
    }

    public FishnetStatsSeasonMetaMapper(int i) {}
}
