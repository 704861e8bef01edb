/*
 * Supplies DatacoreMatch.externalIdsSerializer() lazily through the Kotlin Function0 interface:
 * each invoke calls it and returns the result as Object; instances are stateless.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class MatchExternalIdsSerializerProvider implements Function0 {

    public MatchExternalIdsSerializerProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreMatch.externalIdsSerializer();
    }

    public MatchExternalIdsSerializerProvider(int i) {
    }
}
