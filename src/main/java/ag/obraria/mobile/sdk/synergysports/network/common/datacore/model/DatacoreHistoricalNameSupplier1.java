/*
 * Wraps DatacoreHistoricalName.createChildSerializer as a no-argument Kotlin function; each invoke
 * calls it anew and returns the result as Object, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreHistoricalNameSupplier1 implements Function0 {
    public DatacoreHistoricalNameSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacoreHistoricalName.createChildSerializer();
    }

    public DatacoreHistoricalNameSupplier1(int i) {}
}
