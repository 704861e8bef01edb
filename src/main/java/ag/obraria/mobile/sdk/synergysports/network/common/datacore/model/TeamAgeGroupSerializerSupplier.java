/*
 * Wraps DatacoreTeam.getAgeGroupSerializer() in a Kotlin Function0 whose invoke calls it each time
 * and returns the result; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class TeamAgeGroupSerializerSupplier implements Function0 {
    public TeamAgeGroupSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreTeam.getAgeGroupSerializer();
    }

    public TeamAgeGroupSerializerSupplier(int i) {}
}
