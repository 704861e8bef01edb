/*
 * Passes DatacoreIncludes.createSerializerA() around as a Kotlin Function0, calling it anew per
 * invoke; the int constructor does nothing with its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class IncludesSupplier implements Function0 {
    public IncludesSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreIncludes.createSerializerA();
    }

    public IncludesSupplier(int i) {}
}
