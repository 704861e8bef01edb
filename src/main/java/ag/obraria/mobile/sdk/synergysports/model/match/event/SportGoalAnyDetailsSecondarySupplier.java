/*
 * Wraps SportGoalAnyDetails.createSecondarySerializer() as a Kotlin Function0; each invoke() call
 * returns its result, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

import kotlin.jvm.functions.Function0;

public final class SportGoalAnyDetailsSecondarySupplier implements Function0 {
    public SportGoalAnyDetailsSecondarySupplier() {
    }

    @Override
    public final Object invoke() {
        return SportGoalAnyDetails.createSecondarySerializer();
    }

    public SportGoalAnyDetailsSecondarySupplier(int i) {
    }
}
