package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.g3
import io.ktor.http.l2

// Applies the route's parts to the request URL
internal class UrlRouteConfigurer(
    private val route: g3
) : Function2<l2, l2, Unit> {
    override fun invoke(url: l2, it: l2) {
        // Both setters run before buildUrl, which is handed this same url.
        url.B(route.u())
        url.x(route.o())
        RequestUrlBuilder.buildUrl(route, url).k(route.p())
    }
}
