/*
 * Wraps MatchType.createSerializer() as a Kotlin Function0; invoke() returns its result, and the
 * int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class MatchTypeSupplier implements Function0 {
    public MatchTypeSupplier() {
    }

    @Override
    public final Object invoke() {
        return MatchType.createSerializer();
    }

    public MatchTypeSupplier(int i) {
    }
}
