/*
 * Wraps DrillType.createSerializer() as a Kotlin Function0; invoke() returns its result, and the
 * int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class DrillTypeSupplier implements Function0 {
    public DrillTypeSupplier() {
    }

    @Override
    public final Object invoke() {
        return DrillType.createSerializer();
    }

    public DrillTypeSupplier(int i) {
    }
}
