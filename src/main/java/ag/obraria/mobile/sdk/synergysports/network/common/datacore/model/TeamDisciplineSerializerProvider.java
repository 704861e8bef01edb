/*
 * Wraps DatacoreTeam.getDisciplineSerializer() in a Kotlin Function0 whose invoke calls it each
 * time and returns the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class TeamDisciplineSerializerProvider implements Function0 {

    public TeamDisciplineSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreTeam.getDisciplineSerializer();
    }

    public TeamDisciplineSerializerProvider(int i) {
    }
}
