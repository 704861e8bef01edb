/*
 * Exposes DatacoreEvent.createSerializerG() as a zero-argument Kotlin Function0, calling it on
 * each invoke; the int constructor takes an argument and ignores it.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class EventSupplierG implements Function0 {
    public EventSupplierG() {}

    @Override
    public final Object invoke() {
        return DatacoreEvent.createSerializerG();
    }

    public EventSupplierG(int i) {}
}
