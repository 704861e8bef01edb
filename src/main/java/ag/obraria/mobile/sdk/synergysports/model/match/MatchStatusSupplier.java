/*
 * Wraps MatchStatus.createSerializer() as a Kotlin Function0; invoke() returns its result, and the
 * int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class MatchStatusSupplier implements Function0 {
    public MatchStatusSupplier() {
    }

    @Override
    public final Object invoke() {
        return MatchStatus.createSerializer();
    }

    public MatchStatusSupplier(int i) {
    }
}
