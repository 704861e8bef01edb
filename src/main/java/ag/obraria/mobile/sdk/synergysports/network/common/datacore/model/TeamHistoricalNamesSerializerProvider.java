/*
 * Wraps DatacoreTeam.getHistoricalNamesSerializer() in a Kotlin Function0 whose invoke calls it
 * each time and returns the result as Object; instances hold no state.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class TeamHistoricalNamesSerializerProvider implements Function0 {

    public TeamHistoricalNamesSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreTeam.getHistoricalNamesSerializer();
    }

    public TeamHistoricalNamesSerializerProvider(int i) {
    }
}
