package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke calls the factory anew; both constructors are equivalent, and the int argument is
 * ignored.
 */
public final class DatacoreCompetitionSupplier6 implements Function0 {
    public DatacoreCompetitionSupplier6() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetition.localizedStringSerializer();
    }

    public DatacoreCompetitionSupplier6(int i) {}
}
