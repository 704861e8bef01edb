package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * The factory is called anew on each invoke, and the int argument is unused.
 */
public final class DatacoreCompetitionSupplier2 implements Function0 {
    public DatacoreCompetitionSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetition.ageGroupSerializer();
    }

    public DatacoreCompetitionSupplier2(int i) {}
}
