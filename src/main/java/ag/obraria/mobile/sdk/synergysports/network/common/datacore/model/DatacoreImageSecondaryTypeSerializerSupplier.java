/*
 * Defers the call to DatacoreImage.secondaryTypeSerializer() until invoke runs, returning its
 * result untyped as a Kotlin Function0; neither constructor stores anything.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreImageSecondaryTypeSerializerSupplier implements Function0 {
    public DatacoreImageSecondaryTypeSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.secondaryTypeSerializer();
    }

    public DatacoreImageSecondaryTypeSerializerSupplier(int i) {}
}
