/*
 * Kotlin Function2 wrapper around Koin.provideControllerR: invoke casts both arguments to the
 * types that method takes and returns what it builds.
 */
package ag.obraria.mobile.sdk.synergysports.injection;

import kotlin.jvm.functions.Function2;

public final class KoinBindingSeven implements Function2 {
    public KoinBindingSeven() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object single, Object it) {
        return Koin.provideControllerR((org.koin.core.scope.b) single, (org.koin.core.parameter.a) it);
    }

    public KoinBindingSeven(int i) {}
}
