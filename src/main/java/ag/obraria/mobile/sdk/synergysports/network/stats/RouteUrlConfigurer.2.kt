package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * Only the first builder is written; the second argument is ignored.
 */
class RouteUrlConfigurer(private val routeRequest: Url) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, current: URLBuilder) {
        builder.B(routeRequest.u())
        builder.x(routeRequest.o())
        RequestUrlBuilder.buildUrl(routeRequest, builder).k(routeRequest.p())
    }
}
