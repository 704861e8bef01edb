/*
 * Wraps StatisticsExternalDetails.createSecondarySerializer() as a Kotlin Function0; each invoke()
 * call returns its result, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

import kotlin.jvm.functions.Function0;

public final class StatisticsExternalDetailsSecondarySupplier implements Function0 {
    public StatisticsExternalDetailsSecondarySupplier() {
    }

    @Override
    public final Object invoke() {
        return StatisticsExternalDetails.createSecondarySerializer();
    }

    public StatisticsExternalDetailsSecondarySupplier(int i) {
    }
}
