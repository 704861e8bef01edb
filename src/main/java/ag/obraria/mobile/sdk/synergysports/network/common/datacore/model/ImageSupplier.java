/*
 * A Function0 whose invoke delegates to DatacoreImage.updatedSerializer() on every call; both
 * constructors create an identical stateless instance.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class ImageSupplier implements Function0 {
    public ImageSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.updatedSerializer();
    }

    public ImageSupplier(int i) {}
}
