/*
 * Function0 whose invoke delegates straight to DatacoreMatch.createSerializerI(); it holds no
 * fields, so the int constructor's argument has no effect.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchSupplierI implements Function0 {
    public MatchSupplierI() {}

    @Override
    public final Object invoke() {
        return DatacoreMatch.createSerializerI();
    }

    public MatchSupplierI(int i) {}
}
