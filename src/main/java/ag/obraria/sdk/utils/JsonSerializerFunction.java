/*
 * Function1 adapter that casts its argument to kotlinx serialization json f and returns
 * Serializer.configureJson applied to it.
 */
package ag.obraria.sdk.utils;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.f;

public final class JsonSerializerFunction implements Function1 {
    public JsonSerializerFunction() {
    }

    @Override
    public final Object invoke(Object p0) {
        return Serializer.configureJson((f) p0);
    }

    public JsonSerializerFunction(int i) {
    }
}
