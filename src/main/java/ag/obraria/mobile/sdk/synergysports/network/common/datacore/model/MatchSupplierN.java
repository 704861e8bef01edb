/*
 * Wraps DatacoreMatch.createSerializerN() in a Kotlin Function0 with no caching; the instance has
 * no state, and the int argument is ignored.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierN implements Function0 {
    public MatchSupplierN() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerN();
    }

    public MatchSupplierN(int i) {}
}
