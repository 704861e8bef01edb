/*
 * Invoking this Function0 calls DatacoreMatch.createSerializerE() and returns its value; the int
 * constructor accepts an argument and discards it.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierE implements Function0 {
    public MatchSupplierE() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerE();
    }

    public MatchSupplierE(int i) {}
}
