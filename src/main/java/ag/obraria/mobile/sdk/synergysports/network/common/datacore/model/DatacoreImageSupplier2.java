package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state; invoke calls the factory each time, and the int argument is unused.
 */
public final class DatacoreImageSupplier2 implements Function0 {
    public DatacoreImageSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.baseTypeSerializer();
    }

    public DatacoreImageSupplier2(int i) {}
}
