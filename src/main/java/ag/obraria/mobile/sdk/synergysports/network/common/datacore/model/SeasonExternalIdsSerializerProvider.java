/*
 * Exposes DatacoreSeason.externalIdsSerializer() as a Kotlin Function0, so callers get its result,
 * typed as Object, only when they call invoke; instances are stateless.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonExternalIdsSerializerProvider implements Function0 {

    public SeasonExternalIdsSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreSeason.externalIdsSerializer();
    }

    public SeasonExternalIdsSerializerProvider(int i) {
    }
}
