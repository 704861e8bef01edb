/*
 * Wraps LocationType.createSerializer() as a Kotlin Function0; invoke() returns its result, and
 * the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

import kotlin.jvm.functions.Function0;

public final class LocationTypeSupplier implements Function0 {
    public LocationTypeSupplier() {
    }

    @Override
    public final Object invoke() {
        return LocationType.createSerializer();
    }

    public LocationTypeSupplier(int i) {
    }
}
