/*
 * Exposes DatacorePerson's utilSerializerE serializer as a Kotlin no-argument function, returning
 * it on each invoke.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class PersonProvider4 implements Function0 {

    public PersonProvider4() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacorePerson.utilSerializerE();
    }

    /**
     * Ignores its int argument and builds the same stateless function object.
     */
    public PersonProvider4(int i) {
    }
}
