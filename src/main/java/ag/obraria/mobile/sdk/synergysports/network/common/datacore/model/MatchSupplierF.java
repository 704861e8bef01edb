/*
 * Adapts DatacoreMatch.createSerializerF() to the zero-argument Function0 interface, calling it on
 * each invoke; the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierF implements Function0 {
    public MatchSupplierF() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerF();
    }

    public MatchSupplierF(int i) {}
}
