/*
 * Wraps DatacoreTeam.getStringListSerializer() in a Kotlin Function0 whose invoke calls it each
 * time and returns the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class TeamStringListSerializerProvider implements Function0 {

    public TeamStringListSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreTeam.getStringListSerializer();
    }

    public TeamStringListSerializerProvider(int i) {
    }
}
