/*
 * Supplies DatacoreEvent.externalIdsSerializer() lazily through the Kotlin Function0 interface:
 * each invoke calls it and returns the result as Object; instances are stateless.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class EventExternalIdsSerializerProvider implements Function0 {

    public EventExternalIdsSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreEvent.externalIdsSerializer();
    }

    public EventExternalIdsSerializerProvider(int i) {
    }
}
