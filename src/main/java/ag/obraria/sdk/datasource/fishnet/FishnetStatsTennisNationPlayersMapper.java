/*
 * Adapts FishnetDataSource.mapTennisNationPlayers into a Kotlin one-argument function. The input
 * is cast to FishnetStatsTennisNationPlayers, and whatever the data source returns is passed back
 * unmodified.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStatsTennisNationPlayers;

import kotlin.jvm.functions.Function1;

public final class FishnetStatsTennisNationPlayersMapper implements Function1 {
    public FishnetStatsTennisNationPlayersMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapTennisNationPlayers((FishnetStatsTennisNationPlayers) obj);
    }

    public FishnetStatsTennisNationPlayersMapper(int i) {}
}
