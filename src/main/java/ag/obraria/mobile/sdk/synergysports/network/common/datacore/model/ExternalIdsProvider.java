/*
 * Exposes DatacoreExternalIds' ids serializer as a Kotlin no-argument function, returning it on
 * each invoke.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlin.jvm.functions.Function0;

public final class ExternalIdsProvider implements Function0 {

    public ExternalIdsProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreExternalIds.idsSerializer();
    }

    /**
     * Ignores its int argument and builds the same stateless function object.
     */
    public ExternalIdsProvider(int i) {
    }
}
