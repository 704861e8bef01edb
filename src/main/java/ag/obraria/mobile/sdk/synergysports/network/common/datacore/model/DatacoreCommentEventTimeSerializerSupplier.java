/*
 * Wraps DatacoreComment.eventTimeSerializer() as a no-argument Kotlin function; each invoke calls
 * it anew, so nothing is looked up at construction.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class DatacoreCommentEventTimeSerializerSupplier implements Function0 {
    public DatacoreCommentEventTimeSerializerSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreComment.eventTimeSerializer();
    }

    public DatacoreCommentEventTimeSerializerSupplier(int i) {}
}
