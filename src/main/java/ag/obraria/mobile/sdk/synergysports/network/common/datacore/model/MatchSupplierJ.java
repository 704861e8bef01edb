/*
 * Makes DatacoreMatch.createSerializerJ() available as a Kotlin Function0, calling it anew per
 * invoke; the int constructor ignores what it is given.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierJ implements Function0 {
    public MatchSupplierJ() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerJ();
    }

    public MatchSupplierJ(int i) {}
}
