package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacoreEvent.externalIdsSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class EventProvider2 implements Function0 {

    public EventProvider2() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreEvent.externalIdsSerializer();
    }

    public EventProvider2(int i) {
    }
}
