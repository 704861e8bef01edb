package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreTeam.getHistoricalNamesSerializer() on each invoke; the int constructor ignores
 * its argument.
 */
public final class TeamProvider4 implements Function0 {

    public TeamProvider4() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreTeam.getHistoricalNamesSerializer();
    }

    public TeamProvider4(int i) {
    }
}
