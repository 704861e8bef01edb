/*
 * Adapts EndpointPathResolver.resolve to a one-argument Kotlin function; invoke casts its argument
 * to Endpoint, so any other type throws ClassCastException.
 */
package ag.obraria.mobile.sdk.synergysports.network.common;

import kotlin.jvm.functions.Function1;

public final class EndpointKeyMapper implements Function1 {
    public EndpointKeyMapper() {}

    @Override
    public final Object invoke(Object endpoint) {
        return EndpointPathResolver.resolve((Endpoint) endpoint);
    }

    public EndpointKeyMapper(int i) {}
}
