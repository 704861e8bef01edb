/*
 * Stateless Function0 adapter whose invoke returns DatacoreEvent.createSerializerE() directly;
 * neither constructor stores anything, including the int one.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class EventSupplierE implements Function0 {
    public EventSupplierE() {}

    @Override
    public final Object invoke() {
        return DatacoreEvent.createSerializerE();
    }

    public EventSupplierE(int i) {}
}
