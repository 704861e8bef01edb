package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state; the factory runs on each invoke, and the int argument is ignored.
 */
public final class DatacoreMatchRosterSupplier3 implements Function0 {
    public DatacoreMatchRosterSupplier3() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchRoster.createEntitySerializer();
    }

    public DatacoreMatchRosterSupplier3(int i) {}
}
