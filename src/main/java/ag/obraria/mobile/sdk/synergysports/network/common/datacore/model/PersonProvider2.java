package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacorePerson.imagesSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class PersonProvider2 implements Function0 {

    public PersonProvider2() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacorePerson.imagesSerializer();
    }

    public PersonProvider2(int i) {
    }
}
