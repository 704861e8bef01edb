package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke calls the factory again without caching, and the int argument is unused.
 */
public final class DatacoreMatchRosterSupplier2 implements Function0 {
    public DatacoreMatchRosterSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchRoster.createPositionSerializer();
    }

    public DatacoreMatchRosterSupplier2(int i) {}
}
