package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies DatacorePerson.genderSerializer() on each invoke; the int constructor ignores its
 * argument.
 */
public final class PersonProvider1 implements Function0 {

    public PersonProvider1() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacorePerson.genderSerializer();
    }

    public PersonProvider1(int i) {
    }
}
