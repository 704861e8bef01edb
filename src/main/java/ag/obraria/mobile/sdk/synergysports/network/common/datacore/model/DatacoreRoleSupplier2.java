/*
 * Wraps DatacoreRole.getSecondarySerializer as a no-argument Kotlin function; each invoke calls it
 * again and returns the result untyped, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreRoleSupplier2 implements Function0 {
    public DatacoreRoleSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreRole.getSecondarySerializer();
    }

    public DatacoreRoleSupplier2(int i) {}
}
