/*
 * Wraps MatchEventType.createSerializer() as a Kotlin Function0; invoke() returns its result, and
 * the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class MatchEventTypeSupplier implements Function0 {
    public MatchEventTypeSupplier() {
    }

    @Override
    public final Object invoke() {
        return MatchEventType.createSerializer();
    }

    public MatchEventTypeSupplier(int i) {
    }
}
