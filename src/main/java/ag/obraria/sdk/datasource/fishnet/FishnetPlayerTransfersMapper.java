/*
 * Adapts FishnetDataSource.mapPlayerTransfers into a Kotlin one-argument function. The input is
 * cast to FishnetStatsPlayerTransfers, and whatever the data source yields is returned as is.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsPlayerTransfers;

import kotlin.jvm.functions.Function1;

public final class FishnetPlayerTransfersMapper implements Function1 {
    public FishnetPlayerTransfersMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapPlayerTransfers((FishnetStatsPlayerTransfers) obj);
    }

    public FishnetPlayerTransfersMapper(int i) {}
}
