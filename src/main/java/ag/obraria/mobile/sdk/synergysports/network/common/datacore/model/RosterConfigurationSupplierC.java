package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class RosterConfigurationSupplierC implements Function0 {
    public RosterConfigurationSupplierC() {}

    @Override
    public final Object invoke() {
        return DatacoreRosterConfiguration.createWindowOpenDateSerializer();
    }

    /**
     * The int argument is ignored, so both constructors build equivalent instances.
     */
    public RosterConfigurationSupplierC(int i) {}
}
