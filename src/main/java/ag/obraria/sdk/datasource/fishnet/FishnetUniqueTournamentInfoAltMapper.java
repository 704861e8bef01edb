/*
 * Maps FishnetUniqueTournamentInfo through FishnetDataSource.mapUniqueTournament as a Kotlin
 * one-argument function. FishnetUniqueTournamentInfoMapper takes the same input type but calls
 * mapUniqueTournamentStages instead.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetUniqueTournamentInfo;

import kotlin.jvm.functions.Function1;

public final class FishnetUniqueTournamentInfoAltMapper implements Function1 {
    public FishnetUniqueTournamentInfoAltMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapUniqueTournament((FishnetUniqueTournamentInfo) obj);
    }

    public FishnetUniqueTournamentInfoAltMapper(int i) {}
}
