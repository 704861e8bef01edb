/*
 * Wraps PeriodStatus.createSerializer() as a Kotlin Function0; invoke() returns its result, and
 * the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class PeriodStatusSupplier implements Function0 {
    public PeriodStatusSupplier() {
    }

    @Override
    public final Object invoke() {
        return PeriodStatus.createSerializer();
    }

    public PeriodStatusSupplier(int i) {
    }
}
