/*
 * Wraps DatacoreImage.addedSerializer() as a no-argument Kotlin function; each invoke calls it
 * anew, so nothing is looked up at construction.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreImageAddedSerializerSupplier implements Function0 {
    public DatacoreImageAddedSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.addedSerializer();
    }

    public DatacoreImageAddedSerializerSupplier(int i) {}
}
