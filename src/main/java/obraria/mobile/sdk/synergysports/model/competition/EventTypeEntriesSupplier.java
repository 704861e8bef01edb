/*
 * Wraps EventType.getEntries() as a stateless Kotlin Function0 and calls it again on each invoke.
 */
package obraria.mobile.sdk.synergysports.model.competition;

import kotlin.jvm.functions.Function0;

public final class EventTypeEntriesSupplier implements Function0 {
    public EventTypeEntriesSupplier() {
    }

    public EventTypeEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return EventType.getEntries();
    }
}
