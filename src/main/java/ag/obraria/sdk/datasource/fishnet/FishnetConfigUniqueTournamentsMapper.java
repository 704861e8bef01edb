/*
 * Wraps FishnetDataSource.mapUniqueTournaments as a Kotlin one-argument mapper. The argument must
 * be a FishnetConfigUniqueTournaments, because any other type fails the cast with
 * ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetConfigUniqueTournaments;

import kotlin.jvm.functions.Function1;

public final class FishnetConfigUniqueTournamentsMapper implements Function1 {
    public FishnetConfigUniqueTournamentsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapUniqueTournaments((FishnetConfigUniqueTournaments) obj);
    }

    public FishnetConfigUniqueTournamentsMapper(int i) {}
}
