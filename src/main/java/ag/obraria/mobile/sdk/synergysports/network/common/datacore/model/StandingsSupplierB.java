/*
 * Invoke returns DatacoreStandings.createSerializerB() fresh each time, letting callers pass it as
 * a Function0; neither constructor stores anything.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsSupplierB implements Function0 {
    public StandingsSupplierB() {}

    @Override
    public final Object invoke() {
        return DatacoreStandings.createSerializerB();
    }

    public StandingsSupplierB(int i) {}
}
