/*
 * Exposes DatacoreRosterConfiguration.createWindowOpenDateSerializer() as a Kotlin Function0,
 * calling it afresh on each invoke and returning the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class RosterConfigurationWindowOpenDateSerializerSupplier implements Function0 {
    public RosterConfigurationWindowOpenDateSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreRosterConfiguration.createWindowOpenDateSerializer();
    }

    public RosterConfigurationWindowOpenDateSerializerSupplier(int i) {}
}
