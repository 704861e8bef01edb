/*
 * Copies the protocol and host of a fixed request URL into a URL builder, passes both to
 * RequestUrlBuilder.buildUrl and appends the request URL's query parameters to its result.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.Url
import io.ktor.http.URLBuilder

internal class RouteUrlConfigurer(
    private val request: Url,
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(url: URLBuilder, u: URLBuilder){

        url.protocol = request.protocol
        url.host = request.host
        RequestUrlBuilder.buildUrl(request, url).appendAll(request.parameters)
    }
}
