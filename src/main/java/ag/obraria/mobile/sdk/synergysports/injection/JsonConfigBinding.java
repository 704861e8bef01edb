/*
 * Kotlin Function1 that casts its argument to the type Koin.configureJson takes and returns that
 * call's result.
 */
package ag.obraria.mobile.sdk.synergysports.injection;

import kotlin.jvm.functions.Function1;

public final class JsonConfigBinding implements Function1 {
    public JsonConfigBinding() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object Json) {
        return Koin.configureJson((kotlinx.serialization.json.f) Json);
    }

    public JsonConfigBinding(int i) {}
}
