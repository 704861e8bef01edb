package ag.obraria.mobile.sdk.synergysports.network.teams

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.URLBuilder
import io.ktor.http.g3

internal class RouteUrlConfigurer(
    private val route: g3
) : (URLBuilder, URLBuilder) -> Unit {

    /**
     * The second URLBuilder is passed along but never used; only the first is configured from the
     * route.
     */
    override fun invoke(p1: URLBuilder, p2: URLBuilder) = configureUrl(p1, p2)

    private fun configureUrl(url: URLBuilder, it: URLBuilder) {
        url.B(route.u())
        url.x(route.o())
        RequestUrlBuilder.buildUrl(route, url).k(route.p())
    }

}
