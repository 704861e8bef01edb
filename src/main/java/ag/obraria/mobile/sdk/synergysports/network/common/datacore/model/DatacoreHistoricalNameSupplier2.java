/*
 * Exposes DatacoreHistoricalName.createChildSerializerAlt as a no-argument Kotlin function; each
 * invoke calls it afresh and returns the result as Object, and the int constructor ignores its
 * argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreHistoricalNameSupplier2 implements Function0 {
    public DatacoreHistoricalNameSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreHistoricalName.createChildSerializerAlt();
    }

    public DatacoreHistoricalNameSupplier2(int i) {}
}
