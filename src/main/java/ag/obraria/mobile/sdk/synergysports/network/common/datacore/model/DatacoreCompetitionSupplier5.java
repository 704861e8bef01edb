package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * The factory is called on every invoke, and the int argument has no effect.
 */
public final class DatacoreCompetitionSupplier5 implements Function0 {
    public DatacoreCompetitionSupplier5() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetition.imagesSerializer();
    }

    public DatacoreCompetitionSupplier5(int i) {}
}
