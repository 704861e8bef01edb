/*
 * A Kotlin Function0 that calls DatacoreStandings.createSerializerF() on each invoke and returns
 * its result; the int constructor does nothing with its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsSupplierF implements Function0 {
    public StandingsSupplierF() {}

    @Override
    public final Object invoke() {
        return DatacoreStandings.createSerializerF();
    }

    public StandingsSupplierF(int i) {}
}
