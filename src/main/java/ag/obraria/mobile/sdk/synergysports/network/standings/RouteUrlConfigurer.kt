/*
 * Fills a request's URL from a fixed route: HblStandingsFetch calls it inside Ktor's url block,
 * which passes the same builder as both arguments.
 */
package ag.obraria.mobile.sdk.synergysports.network.standings

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.URLBuilder
import io.ktor.http.Url

import kotlin.jvm.functions.Function2

// Applies the route's URL parts to the request's URL builder.
internal class RouteUrlConfigurer(
    private val route: Url
): Function2<URLBuilder, URLBuilder, Unit> {
    override fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.protocol = route.protocol
        builder.host = route.host
        // The route's query parameters are appended, not replaced, on whatever buildUrl returns.
        RequestUrlBuilder.buildUrl(route, builder).appendAll(route.parameters)
    }
}
