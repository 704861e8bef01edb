/*
 * Exposes DatacoreCredentialsOrg's list serializer as a Kotlin no-argument function, returning it
 * on each invoke.
 */
package ag.obraria.mobile.sdk.synergysports.network.oauth.model;

import kotlin.jvm.functions.Function0;

public final class CredentialsProvider implements Function0 {

    public CredentialsProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DatacoreCredentialsOrg.createListSerializer();
    }

    /**
     * Ignores its int argument and builds the same stateless function object.
     */
    public CredentialsProvider(int i) {
    }
}
