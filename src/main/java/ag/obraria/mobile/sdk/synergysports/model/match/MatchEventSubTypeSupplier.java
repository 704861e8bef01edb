/*
 * Wraps MatchEventSubType.createSerializer() as a Kotlin Function0; invoke() returns its result,
 * and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class MatchEventSubTypeSupplier implements Function0 {
    public MatchEventSubTypeSupplier() {
    }

    @Override
    public final Object invoke() {
        return MatchEventSubType.createSerializer();
    }

    public MatchEventSubTypeSupplier(int i) {
    }
}
