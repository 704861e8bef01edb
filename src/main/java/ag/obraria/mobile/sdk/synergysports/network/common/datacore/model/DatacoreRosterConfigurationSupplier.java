/*
 * Wraps DatacoreRosterConfiguration.createSeasonRosterStatusSerializer as a no-argument Kotlin
 * function; each invoke calls that factory again and returns its result as Object, and the int
 * constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreRosterConfigurationSupplier implements Function0 {
    public DatacoreRosterConfigurationSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreRosterConfiguration.createSeasonRosterStatusSerializer();
    }

    public DatacoreRosterConfigurationSupplier(int i) {}
}
