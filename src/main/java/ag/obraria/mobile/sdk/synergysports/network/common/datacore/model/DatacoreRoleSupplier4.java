/*
 * Wraps DatacoreRole.noOpF0 as a no-argument Kotlin function; each invoke returns whatever that
 * call yields, as Object, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreRoleSupplier4 implements Function0 {
    public DatacoreRoleSupplier4() {}

    @Override
    public final Object invoke() {
        return DatacoreRole.noOpF0();
    }

    public DatacoreRoleSupplier4(int i) {}
}
