package ag.obraria.mobile.sdk.synergysports.network.ids

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.g3
import io.ktor.http.l2

class UrlConfigurer(private val route: g3) : (l2, l2) -> Unit {
    /**
     * Applies the route only to the first builder. The second argument is never read.
     */
    override fun invoke(urlBuilder: l2, second: l2) {
        urlBuilder.B(route.u())
        urlBuilder.x(route.o())
        RequestUrlBuilder.buildUrl(route, urlBuilder).k(route.p())
    }
}
