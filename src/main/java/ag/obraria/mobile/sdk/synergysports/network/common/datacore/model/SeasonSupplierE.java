/*
 * Function0 whose invoke delegates to DatacoreSeason.createSerializerE() each time; it has no
 * state, and the int argument goes unused.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonSupplierE implements Function0 {
    public SeasonSupplierE() {}

    @Override
    public final Object invoke() {
        return DatacoreSeason.createSerializerE();
    }

    public SeasonSupplierE(int i) {}
}
