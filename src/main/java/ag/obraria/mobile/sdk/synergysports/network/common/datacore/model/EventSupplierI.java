/*
 * Returns DatacoreEvent.createSerializerI() from invoke, letting callers pass it as a Kotlin
 * Function0; the int constructor discards its value.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class EventSupplierI implements Function0 {
    public EventSupplierI() {}

    @Override
    public final Object invoke() {
        return DatacoreEvent.createSerializerI();
    }

    public EventSupplierI(int i) {}
}
