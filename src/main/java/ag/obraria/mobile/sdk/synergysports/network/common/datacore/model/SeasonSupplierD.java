/*
 * Wraps DatacoreSeason.createSerializerD() as a zero-argument Kotlin Function0 and calls it per
 * invoke; the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonSupplierD implements Function0 {
    public SeasonSupplierD() {}

    @Override
    public final Object invoke() {
        return DatacoreSeason.createSerializerD();
    }

    public SeasonSupplierD(int i) {}
}
