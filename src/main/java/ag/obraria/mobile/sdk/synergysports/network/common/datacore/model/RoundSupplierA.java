/*
 * A stateless Function0 whose invoke calls DatacoreRound.createChildSerializer() and returns its
 * result; the int constructor's argument has no effect.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class RoundSupplierA implements Function0 {
    public RoundSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreRound.createChildSerializer();
    }

    public RoundSupplierA(int i) {}
}
