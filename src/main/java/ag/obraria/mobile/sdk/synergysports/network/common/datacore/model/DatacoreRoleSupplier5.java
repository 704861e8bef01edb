/*
 * Wraps DatacoreRole.getRoleStatusSerializer as a no-argument Kotlin function; each invoke calls
 * it again and returns the result untyped, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreRoleSupplier5 implements Function0 {
    public DatacoreRoleSupplier5() {}

    @Override
    public final Object invoke() {
        return DatacoreRole.getRoleStatusSerializer();
    }

    public DatacoreRoleSupplier5(int i) {}
}
