/*
 * Points a URLBuilder at a fixed route. It copies the route's protocol and host, then passes both
 * to RequestUrlBuilder.buildUrl and appends all the route's query parameters to what it returns.
 */
package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import io.ktor.http.Url
import io.ktor.http.URLBuilder

internal class MatchRolesRouteUrl(private val routeUrl: Url) {

    fun configure(
        url: URLBuilder,
        it: URLBuilder
    ) {
        url.protocol = this.routeUrl.protocol
        url.host = this.routeUrl.host
        RequestUrlBuilder.buildUrl(routeUrl, url).appendAll(routeUrl.parameters)
    }
}
