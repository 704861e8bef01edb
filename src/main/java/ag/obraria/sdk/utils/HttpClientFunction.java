/*
 * Function1 adapter that casts its argument to ktor client j and returns
 * UtilsKt.configureHttpClient applied to it.
 */
package ag.obraria.sdk.utils;

import io.ktor.client.j;

import kotlin.jvm.functions.Function1;

public final class HttpClientFunction implements Function1 {
    public HttpClientFunction() {
    }

    @Override
    public final Object invoke(Object p0) {
        return UtilsKt.configureHttpClient((j) p0);
    }

    public HttpClientFunction(int i) {
    }
}
