/*
 * Exposes SRSDK.sharedDataSources() as a no-argument Kotlin function, so it can be fetched on
 * demand.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class DataSourcesSupplier implements Function0 {
    public DataSourcesSupplier() {
    }

    @Override
    public final Object invoke() {
        return SRSDK.sharedDataSources();
    }

    public DataSourcesSupplier(int i) {
    }
}
