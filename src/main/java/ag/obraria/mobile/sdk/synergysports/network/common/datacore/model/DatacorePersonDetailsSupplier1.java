/*
 * Wraps DatacorePersonDetails.createPrimarySerializer as a no-argument Kotlin function; each
 * invoke calls it again and returns the result as Object, and the int constructor ignores its
 * argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacorePersonDetailsSupplier1 implements Function0 {
    public DatacorePersonDetailsSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacorePersonDetails.createPrimarySerializer();
    }

    public DatacorePersonDetailsSupplier1(int i) {}
}
