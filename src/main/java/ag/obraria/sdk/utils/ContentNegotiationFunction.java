/*
 * Function1 adapter that casts its argument to ktor's content negotiation b type and returns
 * UtilsKt.configureContentNegotiation applied to it.
 */
package ag.obraria.sdk.utils;

import kotlin.jvm.functions.Function1;

public final class ContentNegotiationFunction implements Function1 {
    public ContentNegotiationFunction() {
    }

    @Override
    public final Object invoke(Object p0) {
        return UtilsKt.configureContentNegotiation((io.ktor.client.plugins.contentnegotiation.b) p0);
    }

    public ContentNegotiationFunction(int i) {
    }
}
