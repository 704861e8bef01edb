/*
 * Wraps DatacoreSeason.createSerializer as a no-argument Kotlin function; each invoke calls it
 * again and returns the result untyped, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreSeasonSupplier implements Function0 {
    public DatacoreSeasonSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreSeason.createSerializer();
    }

    public DatacoreSeasonSupplier(int i) {}
}
