/*
 * Returns DatacorePerson.utilSerializerE0() from invoke as a Kotlin Function0, calling it anew
 * each time; the int constructor ignores its value.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class PersonSupplierF implements Function0 {
    public PersonSupplierF() {}

    @Override
    public final Object invoke() {
        return DatacorePerson.utilSerializerE0();
    }

    public PersonSupplierF(int i) {}
}
