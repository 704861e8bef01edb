/*
 * Adapts MatchRosterMapper.getPosition to a Kotlin Function1 for DatacoreMatchRoster values; any
 * other argument fails the cast with ClassCastException.
 */
package ag.obraria.mobile.sdk.synergysports.controller;

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchRoster;

import kotlin.jvm.functions.Function1;

public final class MatchRosterPositionMapper implements Function1 {
    public MatchRosterPositionMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MatchRosterMapper.getPosition((DatacoreMatchRoster) obj);
    }

    /**
     * Ignores its int argument; the mapper holds no state.
     */
    public MatchRosterPositionMapper(int i) {}
}
