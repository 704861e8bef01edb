/*
 * Exposes DatacorePerson.imagesSerializer() as a Kotlin Function0, so callers get its result only
 * when they call invoke; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class PersonImagesSerializerProvider implements Function0 {

    public PersonImagesSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacorePerson.imagesSerializer();
    }

    public PersonImagesSerializerProvider(int i) {
    }
}
