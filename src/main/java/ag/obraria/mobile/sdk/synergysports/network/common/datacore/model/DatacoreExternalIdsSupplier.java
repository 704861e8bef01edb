/*
 * Wraps DatacoreExternalIds.createSerializer as a no-argument Kotlin function; each invoke calls
 * it again and returns its result untyped, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreExternalIdsSupplier implements Function0 {
    public DatacoreExternalIdsSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreExternalIds.createSerializer();
    }

    public DatacoreExternalIdsSupplier(int i) {}
}
