/*
 * Function0 adapter delegating every invoke to DatacoreStandings.createSerializerC(); it holds no
 * state, so the int constructor's value is unused.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsSupplierC implements Function0 {
    public StandingsSupplierC() {}

    @Override
    public final Object invoke() {
        return DatacoreStandings.createSerializerC();
    }

    public StandingsSupplierC(int i) {}
}
