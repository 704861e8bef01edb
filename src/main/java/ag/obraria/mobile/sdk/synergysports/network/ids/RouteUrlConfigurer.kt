/*
 * Copies protocol and host from a target Url into a Ktor URLBuilder, lets RequestUrlBuilder build
 * the path, then appends the target's query parameters.
 */
package ag.obraria.mobile.sdk.synergysports.network.ids

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url

// Applies the given route to the request URL builder.
internal class RouteUrlConfigurer(private val request: Url) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * Only the first builder is changed; the second argument is ignored.
     */
    override operator fun invoke(urlBuilder: URLBuilder, it: URLBuilder): Unit = urlBuilder.run {
        protocol = request.protocol
        host = request.host
        RequestUrlBuilder.buildUrl(request, urlBuilder).appendAll(request.parameters)
    }
}
