/*
 * Wraps AttackType.createSerializer() as a Kotlin Function0; invoke() returns its result, and the
 * int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

import kotlin.jvm.functions.Function0;

public final class AttackTypeSupplier implements Function0 {
    public AttackTypeSupplier() {
    }

    @Override
    public final Object invoke() {
        return AttackType.createSerializer();
    }

    public AttackTypeSupplier(int i) {
    }
}
