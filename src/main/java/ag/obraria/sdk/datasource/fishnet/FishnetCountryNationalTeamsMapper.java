/*
 * Wraps FishnetDataSource.mapNationalTeams as a Kotlin one-argument mapper. The argument is cast
 * to FishnetCountryNationalTeams, and the mapped value is returned as it comes back.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetCountryNationalTeams;

import kotlin.jvm.functions.Function1;

public final class FishnetCountryNationalTeamsMapper implements Function1 {
    public FishnetCountryNationalTeamsMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapNationalTeams((FishnetCountryNationalTeams) obj);
    }

    public FishnetCountryNationalTeamsMapper(int i) {}
}
