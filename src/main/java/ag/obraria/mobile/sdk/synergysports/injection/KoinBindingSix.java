/*
 * Kotlin Function2 wrapper around Koin.provideControllerO: invoke casts both arguments to the
 * types that method takes and returns what it builds.
 */
package ag.obraria.mobile.sdk.synergysports.injection;

import kotlin.jvm.functions.Function2;

public final class KoinBindingSix implements Function2 {
    public KoinBindingSix() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object single, Object it) {
        return Koin.provideControllerO((org.koin.core.scope.b) single, (org.koin.core.parameter.a) it);
    }

    public KoinBindingSix(int i) {}
}
