/*
 * A stateless Function0 returning DatacoreMatch.createSerializerK() from every invoke; both
 * constructors produce equivalent objects, and the int value is unused.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierK implements Function0 {
    public MatchSupplierK() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerK();
    }

    public MatchSupplierK(int i) {}
}
