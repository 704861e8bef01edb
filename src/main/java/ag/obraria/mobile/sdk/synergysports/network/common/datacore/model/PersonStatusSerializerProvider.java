/*
 * Exposes DatacorePerson.statusSerializer() as a Kotlin Function0, so callers get its result only
 * when they call invoke; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class PersonStatusSerializerProvider implements Function0 {

    public PersonStatusSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacorePerson.statusSerializer();
    }

    public PersonStatusSerializerProvider(int i) {
    }
}
