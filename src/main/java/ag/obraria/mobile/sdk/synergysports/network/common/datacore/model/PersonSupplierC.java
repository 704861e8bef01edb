/*
 * Invoke returns DatacorePerson.utilSerializerA() fresh on every call, so this Function0 can be
 * passed as a callback; the int constructor discards its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class PersonSupplierC implements Function0 {
    public PersonSupplierC() {}

    @Override
    public final Object invoke() {
        return DatacorePerson.utilSerializerA();
    }

    public PersonSupplierC(int i) {}
}
