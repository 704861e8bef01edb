/*
 * Wraps DatacoreMatchRoster.createPositionSerializer() as a Kotlin Function0, calling it afresh on
 * each invoke; neither constructor stores any state at all.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreMatchRosterPositionSerializerSupplier implements Function0 {
    public DatacoreMatchRosterPositionSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchRoster.createPositionSerializer();
    }

    public DatacoreMatchRosterPositionSerializerSupplier(int i) {}
}
