/*
 * Maps FishnetUniqueTournamentInfo through FishnetDataSource.mapUniqueTournamentStages as a Kotlin
 * one-argument function. FishnetUniqueTournamentInfoAltMapper takes the same input but calls
 * mapUniqueTournament.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetUniqueTournamentInfo;

import kotlin.jvm.functions.Function1;

public final class FishnetUniqueTournamentInfoMapper implements Function1 {
    public FishnetUniqueTournamentInfoMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapUniqueTournamentStages((FishnetUniqueTournamentInfo) obj);
    }

    public FishnetUniqueTournamentInfoMapper(int i) {}
}
