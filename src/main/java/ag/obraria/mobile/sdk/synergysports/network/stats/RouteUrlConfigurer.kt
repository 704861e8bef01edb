package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.g3
import io.ktor.http.l2

internal class RouteUrlConfigurer(
    private val request: g3,
) : (l2, l2) -> Unit {

    override fun invoke(url: l2, u: l2){

        // Fields from request are copied onto url first so the route builder starts from them.
        url.B(request.u())
        url.x(request.o())
        RequestUrlBuilder.buildUrl(route = request, httpUrl = url).k(request.p())
    }
}
