package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import io.ktor.http.g3
import io.ktor.http.l2

internal class MatchRolesRouteUrl(private val routeUrl: g3) {

    fun configure(
        url: l2,
        it: l2
    ) {
        // Copies both routeUrl values onto url before the builder applies the rest.
        url.B(this.routeUrl.u())
        url.x(this.routeUrl.o())
        RequestUrlBuilder.buildUrl(routeUrl, url).k(routeUrl.p())
    }
}
