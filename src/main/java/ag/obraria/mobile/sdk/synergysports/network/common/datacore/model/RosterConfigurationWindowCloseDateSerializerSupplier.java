/*
 * Exposes DatacoreRosterConfiguration.createWindowCloseDateSerializer() as a Kotlin Function0,
 * calling it afresh on each invoke and returning the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class RosterConfigurationWindowCloseDateSerializerSupplier implements Function0 {
    public RosterConfigurationWindowCloseDateSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreRosterConfiguration.createWindowCloseDateSerializer();
    }

    public RosterConfigurationWindowCloseDateSerializerSupplier(int i) {}
}
