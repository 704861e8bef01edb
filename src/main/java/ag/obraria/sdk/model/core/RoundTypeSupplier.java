/*
 * Kotlin Function0 whose invoke returns RoundType.createSerializer(). Both constructors leave the
 * object without state.
 */
package ag.obraria.sdk.model.core;

import kotlin.jvm.functions.Function0;

public final class RoundTypeSupplier implements Function0 {
    public RoundTypeSupplier() {
    }

    @Override
    public final Object invoke() {
        return RoundType.createSerializer();
    }

    public RoundTypeSupplier(int unused) {
    }
}
