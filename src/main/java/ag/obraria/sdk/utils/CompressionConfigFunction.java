/*
 * Function1 adapter that casts its argument to ktor's compression b type and returns
 * UtilsKt.configureContentEncoding applied to it.
 */
package ag.obraria.sdk.utils;

import kotlin.jvm.functions.Function1;

public final class CompressionConfigFunction implements Function1 {
    public CompressionConfigFunction() {
    }

    @Override
    public final Object invoke(Object p0) {
        return UtilsKt.configureContentEncoding((io.ktor.client.plugins.compression.b) p0);
    }

    public CompressionConfigFunction(int i) {
    }
}
