/*
 * Calls DatacoreMatch.createSerializerL() each time invoke runs and returns the result as a plain
 * Object; the int constructor discards its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierL implements Function0 {
    public MatchSupplierL() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerL();
    }

    public MatchSupplierL(int i) {}
}
