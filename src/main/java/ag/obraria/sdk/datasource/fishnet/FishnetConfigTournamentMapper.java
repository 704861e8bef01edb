/*
 * Turns FishnetDataSource.mapConfigTournaments into a Kotlin one-argument function. Each input is
 * cast to FishnetConfigTournament, and the mapped result is returned without further change.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetConfigTournament;

import kotlin.jvm.functions.Function1;

public final class FishnetConfigTournamentMapper implements Function1 {
    public FishnetConfigTournamentMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapConfigTournaments((FishnetConfigTournament) obj);
    }

    public FishnetConfigTournamentMapper(int i1) {}
}
