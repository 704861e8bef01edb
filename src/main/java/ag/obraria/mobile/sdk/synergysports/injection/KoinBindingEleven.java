/*
 * Kotlin Function2 wrapper around Koin.provideErrorD: invoke casts both arguments to the types
 * that method takes and returns what it builds.
 */
package ag.obraria.mobile.sdk.synergysports.injection;

import kotlin.jvm.functions.Function2;

public final class KoinBindingEleven implements Function2 {
    public KoinBindingEleven() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object single, Object it) {
        return Koin.provideErrorD((org.koin.core.scope.b) single, (org.koin.core.parameter.a) it);
    }

    public KoinBindingEleven(int i) {}
}
