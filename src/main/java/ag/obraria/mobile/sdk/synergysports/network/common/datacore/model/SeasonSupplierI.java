/*
 * Makes DatacoreSeason.createSerializerI() callable through Function0.invoke, with no caching
 * between calls; the int constructor discards its value.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonSupplierI implements Function0 {
    public SeasonSupplierI() {}

    @Override
    public final Object invoke() {
        return DatacoreSeason.createSerializerI();
    }

    public SeasonSupplierI(int i) {}
}
