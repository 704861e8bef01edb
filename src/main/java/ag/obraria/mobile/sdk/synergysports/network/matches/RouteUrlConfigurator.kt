/*
 * When called with a URLBuilder, copies the protocol and host of the stored request Url into it
 * and adds the request's query parameters.
 */
package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import io.ktor.http.Url
import io.ktor.http.URLBuilder

internal class RouteUrlConfigurator(
    private val request: Url
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        with(urlBuilder) {
            protocol = request.protocol
            host = request.host
            // The value returned by RequestUrlBuilder.buildUrl receives all of the request's query
            // parameters through appendAll.
            RequestUrlBuilder.buildUrl(request, urlBuilder).appendAll(request.parameters)
        }
    }
}
