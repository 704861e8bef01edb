/*
 * Wraps VenueStatus.createSerializer() as a Kotlin Function0; invoke() returns its result, and the
 * int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

import kotlin.jvm.functions.Function0;

public final class VenueStatusSupplier implements Function0 {
    public VenueStatusSupplier() {
    }

    @Override
    public final Object invoke() {
        return VenueStatus.createSerializer();
    }

    public VenueStatusSupplier(int i) {
    }
}
