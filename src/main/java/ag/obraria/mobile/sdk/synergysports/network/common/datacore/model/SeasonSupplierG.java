/*
 * Returns DatacoreSeason.createSerializerG() from every invoke with nothing stored between calls;
 * the int constructor accepts an argument and ignores it.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonSupplierG implements Function0 {
    public SeasonSupplierG() {}

    @Override
    public final Object invoke() {
        return DatacoreSeason.createSerializerG();
    }

    public SeasonSupplierG(int i) {}
}
