/*
 * Copies the route's protocol and host into a Ktor URL builder, lets RequestUrlBuilder fill in the
 * rest from the route, then appends the route's query parameters.
 */
package ag.obraria.mobile.sdk.synergysports.network.teams

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.URLBuilder
import io.ktor.http.Url

internal class RouteUrlConfigurer(
    private val route: Url
) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(p1: URLBuilder, p2: URLBuilder) = configureUrl(p1, p2)

    private fun configureUrl(url: URLBuilder, it: URLBuilder) {
        url.protocol = route.protocol
        url.host = route.host
        RequestUrlBuilder.buildUrl(route, url).appendAll(route.parameters)
    }

}
