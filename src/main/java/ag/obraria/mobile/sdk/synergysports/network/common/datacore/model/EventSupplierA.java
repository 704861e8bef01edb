/*
 * A Function0 that returns DatacoreEvent.createSerializerA() on every invoke, with nothing cached
 * between calls; both constructors build the same stateless object.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class EventSupplierA implements Function0 {
    public EventSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreEvent.createSerializerA();
    }

    public EventSupplierA(int i) {}
}
