/*
 * A Kotlin Function0 whose invoke calls DatacoreError.createSerializerA() afresh each time and
 * returns its result; the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class ErrorSupplier implements Function0 {
    public ErrorSupplier() {}

    @Override
    public final Object invoke() {
        return DatacoreError.createSerializerA();
    }

    public ErrorSupplier(int i) {}
}
