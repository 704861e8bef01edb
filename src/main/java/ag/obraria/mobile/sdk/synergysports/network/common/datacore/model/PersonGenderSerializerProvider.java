/*
 * Exposes DatacorePerson.genderSerializer() as a Kotlin Function0, so callers get its result only
 * when they call invoke; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class PersonGenderSerializerProvider implements Function0 {

    public PersonGenderSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacorePerson.genderSerializer();
    }

    public PersonGenderSerializerProvider(int i) {
    }
}
