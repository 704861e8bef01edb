/*
 * Wraps DatacoreTeam.getUpdatedSerializer() in a Kotlin Function0 whose invoke calls it each time
 * and returns the result; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class TeamUpdatedSerializerSupplier implements Function0 {
    public TeamUpdatedSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreTeam.getUpdatedSerializer();
    }

    public TeamUpdatedSerializerSupplier(int i) {}
}
