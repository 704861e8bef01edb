/*
 * Defers the call to DatacoreImage.fileTypeSerializer() until invoke runs, returning its result
 * untyped as a Kotlin Function0; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreImageFileTypeSerializerSupplier implements Function0 {
    public DatacoreImageFileTypeSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.fileTypeSerializer();
    }

    public DatacoreImageFileTypeSerializerSupplier(int i) {}
}
