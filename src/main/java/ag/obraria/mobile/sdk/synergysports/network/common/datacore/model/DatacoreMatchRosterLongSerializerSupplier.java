/*
 * Wraps DatacoreMatchRoster.createLongSerializer() as a Kotlin Function0, calling it afresh on
 * each invoke; neither constructor stores any state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreMatchRosterLongSerializerSupplier implements Function0 {
    public DatacoreMatchRosterLongSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchRoster.createLongSerializer();
    }

    public DatacoreMatchRosterLongSerializerSupplier(int i) {}
}
