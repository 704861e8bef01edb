/*
 * Adapts AllRostersFetcher.getSeasonId to a Kotlin Function1 for DatacoreSeasonRoster values; any
 * other argument fails the cast with ClassCastException.
 */
package ag.obraria.mobile.sdk.synergysports.controller;

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonRoster;

import kotlin.jvm.functions.Function1;

public final class SeasonRosterSeasonIdMapper implements Function1 {
    public SeasonRosterSeasonIdMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AllRostersFetcher.getSeasonId((DatacoreSeasonRoster) obj);
    }

    /**
     * Ignores its int argument; the mapper holds no state.
     */
    public SeasonRosterSeasonIdMapper(int i) {}
}
