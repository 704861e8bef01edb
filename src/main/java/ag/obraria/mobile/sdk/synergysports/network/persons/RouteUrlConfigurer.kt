package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.g3
import io.ktor.http.l2

internal class RouteUrlConfigurer(private val route: g3) : (l2, l2) -> Unit {

    override fun invoke(urlBuilder: l2, it: l2) {
        // Route values go onto urlBuilder before RequestUrlBuilder.buildUrl runs; route.p() is
        // applied to its result.
        urlBuilder.B(route.u())
        urlBuilder.x(route.o())
        RequestUrlBuilder.buildUrl(route, urlBuilder)
            .k(route.p())
    }
}
