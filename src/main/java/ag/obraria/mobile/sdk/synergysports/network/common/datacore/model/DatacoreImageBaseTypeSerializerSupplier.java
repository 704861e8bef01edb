/*
 * Defers the call to DatacoreImage.baseTypeSerializer() until invoke runs, returning its result
 * untyped as a Kotlin Function0; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreImageBaseTypeSerializerSupplier implements Function0 {
    public DatacoreImageBaseTypeSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.baseTypeSerializer();
    }

    public DatacoreImageBaseTypeSerializerSupplier(int i) {}
}
