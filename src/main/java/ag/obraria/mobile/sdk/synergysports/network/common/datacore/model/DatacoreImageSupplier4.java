package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state; invoke delegates anew, and the int argument is ignored.
 */
public final class DatacoreImageSupplier4 implements Function0 {
    public DatacoreImageSupplier4() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.imageTypeSerializer();
    }

    public DatacoreImageSupplier4(int i) {}
}
