/*
 * Wraps MaxPeriod.createSerializer() as a Kotlin Function0; invoke() returns its result, and the
 * int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class MaxPeriodSupplier implements Function0 {
    public MaxPeriodSupplier() {
    }

    @Override
    public final Object invoke() {
        return MaxPeriod.createSerializer();
    }

    public MaxPeriodSupplier(int i) {
    }
}
