/*
 * Wraps DatacoreRole.getPrimarySerializer as a no-argument Kotlin function; each invoke calls it
 * again and returns the result untyped, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreRoleSupplier3 implements Function0 {
    public DatacoreRoleSupplier3() {}

    @Override
    public final Object invoke() {
        return DatacoreRole.getPrimarySerializer();
    }

    public DatacoreRoleSupplier3(int i) {}
}
