package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Stateless wrapper: the factory runs on every invoke, and the int argument is ignored.
 */
public final class DatacoreCommentSupplier2 implements Function0 {
    public DatacoreCommentSupplier2() {}

    @Override
    public final Object invoke() {
        return DatacoreComment.eventTimeSerializer();
    }

    public DatacoreCommentSupplier2(int i) {}
}
