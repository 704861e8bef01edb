/*
 * Wraps SportGoalAnyDetails.createTertiarySerializer() as a Kotlin Function0; each invoke() call
 * returns its result, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

import kotlin.jvm.functions.Function0;

public final class SportGoalAnyDetailsTertiarySupplier implements Function0 {
    public SportGoalAnyDetailsTertiarySupplier() {
    }

    @Override
    public final Object invoke() {
        return SportGoalAnyDetails.createTertiarySerializer();
    }

    public SportGoalAnyDetailsTertiarySupplier(int i) {
    }
}
