package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * The factory runs again on every invoke; the int constructor argument has no effect.
 */
public final class DatacoreCompetitionSupplier1 implements Function0 {
    public DatacoreCompetitionSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacoreCompetition.timestampSerializer();
    }

    public DatacoreCompetitionSupplier1(int i) {}
}
