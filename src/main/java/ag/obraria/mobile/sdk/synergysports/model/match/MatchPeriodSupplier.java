/*
 * Wraps MatchPeriod.createSerializer() as a Kotlin Function0; invoke() returns its result, and the
 * int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class MatchPeriodSupplier implements Function0 {
    public MatchPeriodSupplier() {
    }

    @Override
    public final Object invoke() {
        return MatchPeriod.createSerializer();
    }

    public MatchPeriodSupplier(int i) {
    }
}
