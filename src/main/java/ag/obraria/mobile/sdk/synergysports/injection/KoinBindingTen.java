/*
 * Kotlin Function2 wrapper around Koin.resolveJson: invoke casts both arguments to the types that
 * method takes and returns what it yields.
 */
package ag.obraria.mobile.sdk.synergysports.injection;

import kotlin.jvm.functions.Function2;

public final class KoinBindingTen implements Function2 {
    public KoinBindingTen() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object factory, Object it) {
        return Koin.resolveJson((org.koin.core.scope.b) factory, (org.koin.core.parameter.a) it);
    }

    public KoinBindingTen(int i) {}
}
