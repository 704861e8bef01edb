/*
 * Defers the call to DatacoreImage.imageTypeSerializer() until invoke runs, returning its result
 * untyped as a Kotlin Function0; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreImageImageTypeSerializerSupplier implements Function0 {
    public DatacoreImageImageTypeSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.imageTypeSerializer();
    }

    public DatacoreImageImageTypeSerializerSupplier(int i) {}
}
