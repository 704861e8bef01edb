package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state; invoke delegates each call, and the int argument is ignored.
 */
public final class DatacoreImageSupplier3 implements Function0 {
    public DatacoreImageSupplier3() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.fileTypeSerializer();
    }

    public DatacoreImageSupplier3(int i) {}
}
