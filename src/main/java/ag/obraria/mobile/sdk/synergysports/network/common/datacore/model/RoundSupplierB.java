/*
 * Passes DatacoreRound.createChildSerializerAlt() along as a Function0, calling it on every invoke
 * without caching; the int constructor discards its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class RoundSupplierB implements Function0 {
    public RoundSupplierB() {}

    @Override
    public final Object invoke() {
        return DatacoreRound.createChildSerializerAlt();
    }

    public RoundSupplierB(int i) {}
}
