/*
 * Wraps DatacorePersonDetails.createSecondarySerializer as a no-argument Kotlin function; every
 * invoke calls it again, returning the result as Object, and the int constructor ignores its
 * argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacorePersonDetailsSupplier2 implements Function0 {
    public DatacorePersonDetailsSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacorePersonDetails.createSecondarySerializer();
    }

    public DatacorePersonDetailsSupplier2(int i) {}
}
