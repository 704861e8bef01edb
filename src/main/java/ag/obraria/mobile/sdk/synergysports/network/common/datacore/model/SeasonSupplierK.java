/*
 * Invoke delegates directly to DatacoreSeason.createSerializerK() and returns its result; this
 * Function0 keeps no fields, so the int argument does nothing.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonSupplierK implements Function0 {
    public SeasonSupplierK() {}

    @Override
    public final Object invoke() {
        return DatacoreSeason.createSerializerK();
    }

    public SeasonSupplierK(int i) {}
}
