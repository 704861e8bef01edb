package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke calls the factory again; the int constructor argument does nothing.
 */
public final class DatacoreMatchRosterSupplier1 implements Function0 {
    public DatacoreMatchRosterSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacoreMatchRoster.createLongSerializer();
    }

    public DatacoreMatchRosterSupplier1(int i) {}
}
