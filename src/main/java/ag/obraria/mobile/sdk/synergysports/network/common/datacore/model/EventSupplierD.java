/*
 * Gives DatacoreEvent.createSerializerD() through the Function0 invoke method, calling it again on
 * each use; the int constructor's argument is ignored.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class EventSupplierD implements Function0 {
    public EventSupplierD() {}

    @Override
    public final Object invoke() {
        return DatacoreEvent.createSerializerD();
    }

    public EventSupplierD(int i) {}
}
