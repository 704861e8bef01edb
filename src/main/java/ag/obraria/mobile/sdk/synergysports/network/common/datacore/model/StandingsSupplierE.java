/*
 * Returns DatacoreStandings.createSerializerE() whenever invoke runs; both constructors create the
 * same stateless Function0, and the int value is discarded.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsSupplierE implements Function0 {
    public StandingsSupplierE() {}

    @Override
    public final Object invoke() {
        return DatacoreStandings.createSerializerE();
    }

    public StandingsSupplierE(int i) {}
}
