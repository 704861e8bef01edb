package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke calls the factory anew, and the int argument is ignored.
 */
public final class DatacoreImageSupplier6 implements Function0 {
    public DatacoreImageSupplier6() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.secondaryTypeSerializer();
    }

    public DatacoreImageSupplier6(int i) {}
}
