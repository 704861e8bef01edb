/*
 * Exposes DatacoreSeason.statusSerializer() as a Kotlin Function0, so callers get its result,
 * typed as Object, only when they call invoke; instances are stateless.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class SeasonStatusSerializerProvider implements Function0 {

    public SeasonStatusSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreSeason.statusSerializer();
    }

    public SeasonStatusSerializerProvider(int i) {
    }
}
