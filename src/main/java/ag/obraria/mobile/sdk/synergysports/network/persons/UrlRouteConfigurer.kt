/*
 * Copies the route's protocol and host onto a URL builder, then has RequestUrlBuilder build from
 * the route and appends the route's query parameters.
 */
package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.Url
import io.ktor.http.URLBuilder

// Applies the route's parts to the request URL
internal class UrlRouteConfigurer(
    private val route: Url
) : Function2<URLBuilder, URLBuilder, Unit> {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.protocol = route.protocol
        url.host = route.host
        RequestUrlBuilder.buildUrl(route, url).appendAll(route.parameters)
    }
}
