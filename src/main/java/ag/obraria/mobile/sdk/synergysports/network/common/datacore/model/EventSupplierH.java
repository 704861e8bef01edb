/*
 * Function0 whose invoke returns DatacoreEvent.createSerializerH() with no caching; the instance
 * has no state, so both constructors behave alike.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class EventSupplierH implements Function0 {
    public EventSupplierH() {}

    @Override
    public final Object invoke() {
        return DatacoreEvent.createSerializerH();
    }

    public EventSupplierH(int i) {}
}
