/*
 * Wraps DatacoreVenue.getStatusSerializer as a no-argument Kotlin function; each invoke calls it
 * again and returns the result untyped, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreVenueSupplier2 implements Function0 {
    public DatacoreVenueSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreVenue.getStatusSerializer();
    }

    public DatacoreVenueSupplier2(int i) {}
}
