package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class RosterConfigurationSupplierA implements Function0 {
    public RosterConfigurationSupplierA() {}

    @Override
    public final Object invoke() {
        return DatacoreRosterConfiguration.createWindowCloseDateSerializer();
    }

    /**
     * The int argument is ignored, so both constructors build equivalent instances.
     */
    public RosterConfigurationSupplierA(int i) {}
}
