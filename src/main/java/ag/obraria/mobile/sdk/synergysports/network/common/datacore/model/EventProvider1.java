package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreEvent.imagesSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class EventProvider1 implements Function0 {

    public EventProvider1() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreEvent.imagesSerializer();
    }

    public EventProvider1(int i) {
    }
}
