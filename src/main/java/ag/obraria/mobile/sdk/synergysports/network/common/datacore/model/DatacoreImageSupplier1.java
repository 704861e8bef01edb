package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state; invoke delegates every time, and the int argument is ignored.
 */
public final class DatacoreImageSupplier1 implements Function0 {
    public DatacoreImageSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.addedSerializer();
    }

    public DatacoreImageSupplier1(int i) {}
}
