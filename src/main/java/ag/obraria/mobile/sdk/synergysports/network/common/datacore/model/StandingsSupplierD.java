/*
 * Exposes DatacoreStandings.createSerializerD() as a zero-argument Function0 with no caching
 * between calls; the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsSupplierD implements Function0 {
    public StandingsSupplierD() {}

    @Override
    public final Object invoke() {
        return DatacoreStandings.createSerializerD();
    }

    public StandingsSupplierD(int i) {}
}
