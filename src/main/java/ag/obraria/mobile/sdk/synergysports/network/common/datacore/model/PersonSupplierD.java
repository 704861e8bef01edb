/*
 * Function0 adapter delegating each invoke to DatacorePerson.utilSerializerA0(); it keeps no
 * fields, so both constructors behave the same.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class PersonSupplierD implements Function0 {
    public PersonSupplierD() {}

    @Override
    public final Object invoke() {
        return DatacorePerson.utilSerializerA0();
    }

    public PersonSupplierD(int i) {}
}
