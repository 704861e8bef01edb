/*
 * Stateless Function0 returning DatacoreSeason.createSerializerN() each time it is invoked; the
 * int constructor ignores whatever it is passed.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonSupplierN implements Function0 {
    public SeasonSupplierN() {}

    @Override
    public final Object invoke() {
        return DatacoreSeason.createSerializerN();
    }

    public SeasonSupplierN(int i) {}
}
