/*
 * Wraps DatacoreMatchRoster.createEntitySerializer() as a Kotlin Function0, calling it afresh on
 * each invoke; neither constructor stores any state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreMatchRosterEntitySerializerSupplier implements Function0 {
    public DatacoreMatchRosterEntitySerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchRoster.createEntitySerializer();
    }

    public DatacoreMatchRosterEntitySerializerSupplier(int i) {}
}
