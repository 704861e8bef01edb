/*
 * Wraps DatacoreSeasonRoster.createQuaternarySerializer as a no-argument Kotlin function; each
 * invoke calls it again and returns the result as Object, and the int constructor ignores its
 * argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreSeasonRosterSupplier3 implements Function0 {
    public DatacoreSeasonRosterSupplier3() {}

    @Override
    public final Object invoke() {
        return DatacoreSeasonRoster.createQuaternarySerializer();
    }

    public DatacoreSeasonRosterSupplier3(int i) {}
}
