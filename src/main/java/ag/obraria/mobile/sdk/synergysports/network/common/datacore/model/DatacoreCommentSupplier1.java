package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Stateless; invoke delegates afresh each call, and the int argument is ignored.
 */
public final class DatacoreCommentSupplier1 implements Function0 {
    public DatacoreCommentSupplier1() {}

    @Override
    public final Object invoke() {
        return DatacoreComment.clockSerializer();
    }

    public DatacoreCommentSupplier1(int i) {}
}
