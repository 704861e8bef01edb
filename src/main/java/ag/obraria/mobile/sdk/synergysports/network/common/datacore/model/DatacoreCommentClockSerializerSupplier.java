/*
 * Wraps DatacoreComment.clockSerializer() as a no-argument Kotlin function; each invoke calls it
 * anew, so nothing is looked up at construction.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreCommentClockSerializerSupplier implements Function0 {
    public DatacoreCommentClockSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreComment.clockSerializer();
    }

    public DatacoreCommentClockSerializerSupplier(int i) {}
}
