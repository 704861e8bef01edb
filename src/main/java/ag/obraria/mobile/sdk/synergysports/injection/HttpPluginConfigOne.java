/*
 * Kotlin Function1 that casts its argument to the type Koin.configureTimeouts takes and returns
 * that call's result; other types throw ClassCastException.
 */
package ag.obraria.mobile.sdk.synergysports.injection;

import io.ktor.client.plugins.f1;

import kotlin.jvm.functions.Function1;

public final class HttpPluginConfigOne implements Function1 {
    public HttpPluginConfigOne() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object install) {
        return Koin.configureTimeouts((f1) install);
    }

    public HttpPluginConfigOne(int i) {}
}
