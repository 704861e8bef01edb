/*
 * Wraps DatacoreTeam.getImagesSerializer() in a Kotlin Function0 whose invoke calls it each time
 * and returns the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class TeamImagesSerializerProvider implements Function0 {

    public TeamImagesSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreTeam.getImagesSerializer();
    }

    public TeamImagesSerializerProvider(int i) {
    }
}
