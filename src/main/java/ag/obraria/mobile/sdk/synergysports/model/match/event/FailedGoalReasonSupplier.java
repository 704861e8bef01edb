/*
 * Wraps FailedGoalReason.createSerializer() as a Kotlin Function0; each invoke() call returns its
 * result, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

import kotlin.jvm.functions.Function0;

public final class FailedGoalReasonSupplier implements Function0 {
    public FailedGoalReasonSupplier() {
    }

    @Override
    public final Object invoke() {
        return FailedGoalReason.createSerializer();
    }

    public FailedGoalReasonSupplier(int i) {
    }
}
