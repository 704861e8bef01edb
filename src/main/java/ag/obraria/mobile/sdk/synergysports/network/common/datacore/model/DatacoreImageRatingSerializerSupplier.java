/*
 * Defers the call to DatacoreImage.ratingSerializer() until invoke runs, returning its result
 * untyped as a Kotlin Function0; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreImageRatingSerializerSupplier implements Function0 {
    public DatacoreImageRatingSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.ratingSerializer();
    }

    public DatacoreImageRatingSerializerSupplier(int i) {}
}
