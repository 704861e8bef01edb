/*
 * Adapts AllRostersFetcher.getPersonResource to a Kotlin Function1 for DatacoreSeasonRoster
 * values; any other argument fails the cast with ClassCastException.
 */
package ag.obraria.mobile.sdk.synergysports.controller;

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonRoster;

import kotlin.jvm.functions.Function1;

public final class SeasonRosterPersonResourceMapper implements Function1 {
    public SeasonRosterPersonResourceMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AllRostersFetcher.getPersonResource((DatacoreSeasonRoster) obj);
    }

    /**
     * Ignores its int argument; the mapper holds no state.
     */
    public SeasonRosterPersonResourceMapper(int i) {}
}
