/*
 * Adapts FishnetDataSource.mapTournamentTeams into a Kotlin one-argument function. Its argument is
 * cast to FishnetTournamentTeams, so a mismatched type throws ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetTournamentTeams;

import kotlin.jvm.functions.Function1;

public final class FishnetTournamentTeamsMapper implements Function1 {
    public FishnetTournamentTeamsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapTournamentTeams((FishnetTournamentTeams) obj);
    }

    public FishnetTournamentTeamsMapper(int i) {}
}
