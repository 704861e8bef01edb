/*
 * Kotlin Function1 adapter that casts its argument to ktor's f1 type and returns
 * UtilsKt.configureTimeouts applied to it.
 */
package ag.obraria.sdk.utils;

import io.ktor.client.plugins.f1;

import kotlin.jvm.functions.Function1;

public final class ClientPluginFunction implements Function1 {
    public ClientPluginFunction() {
    }

    @Override
    public final Object invoke(Object p0) {
        return UtilsKt.configureTimeouts((f1) p0);
    }

    public ClientPluginFunction(int i) {
    }
}
