package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * No caching: invoke delegates every time, and the int argument is unused.
 */
public final class DatacoreImageSupplier5 implements Function0 {
    public DatacoreImageSupplier5() {}

    @Override
    public final Object invoke() {
        return DatacoreImage.ratingSerializer();
    }

    public DatacoreImageSupplier5(int i) {}
}
