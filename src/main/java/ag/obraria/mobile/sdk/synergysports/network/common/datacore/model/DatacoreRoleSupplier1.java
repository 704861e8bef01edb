/*
 * Wraps DatacoreRole.getTertiarySerializer as a no-argument Kotlin function; each invoke calls it
 * again and returns the result untyped, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreRoleSupplier1 implements Function0 {
    public DatacoreRoleSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacoreRole.getTertiarySerializer();
    }

    public DatacoreRoleSupplier1(int i) {}
}
