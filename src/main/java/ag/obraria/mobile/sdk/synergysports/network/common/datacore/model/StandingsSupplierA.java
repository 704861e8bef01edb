/*
 * Wraps DatacoreStandings.createSerializerA() in a Kotlin Function0, calling it anew per invoke;
 * the int constructor discards its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class StandingsSupplierA implements Function0 {
    public StandingsSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreStandings.createSerializerA();
    }

    public StandingsSupplierA(int i) {}
}
