/*
 * A Kotlin Function0 returning DatacoreMatch.createSerializerB() on every invoke without caching;
 * both constructors yield the same stateless object.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierB implements Function0 {
    public MatchSupplierB() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerB();
    }

    public MatchSupplierB(int i) {}
}
