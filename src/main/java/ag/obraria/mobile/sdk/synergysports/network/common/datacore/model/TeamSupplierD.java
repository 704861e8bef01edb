package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class TeamSupplierD implements Function0 {
    public TeamSupplierD() {}

    @Override
    public final Object invoke() {
        return DatacoreTeam.getUpdatedSerializer();
    }

    /**
     * The int argument is ignored; both constructors build equivalent instances.
     */
    public TeamSupplierD(int i) {}
}
