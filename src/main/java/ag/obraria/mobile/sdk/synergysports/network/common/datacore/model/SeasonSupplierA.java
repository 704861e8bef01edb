/*
 * Invoking this Function0 returns DatacoreSeason.createSerializerA(), computed again on each call;
 * both constructors build the same empty object.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonSupplierA implements Function0 {
    public SeasonSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreSeason.createSerializerA();
    }

    public SeasonSupplierA(int i) {}
}
