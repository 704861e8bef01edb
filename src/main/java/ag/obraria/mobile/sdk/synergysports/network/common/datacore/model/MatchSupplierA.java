/*
 * Hands out DatacoreMatch.createSerializerA() through Function0.invoke, calling it fresh each
 * time; the instance holds no state and the int argument is ignored.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierA implements Function0 {
    public MatchSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerA();
    }

    public MatchSupplierA(int i) {}
}
