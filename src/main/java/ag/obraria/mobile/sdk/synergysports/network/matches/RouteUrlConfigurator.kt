package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import io.ktor.http.g3
import io.ktor.http.l2

class RouteUrlConfigurator(
    private val request: g3
) : (l2, l2) -> Unit {
    override fun invoke(urlBuilder: l2, it: l2) {
        with(urlBuilder) {
            B(request.u())
            x(request.o())
            // Runs after the two setters above, so buildUrl sees the builder they changed.
            RequestUrlBuilder.buildUrl(request, urlBuilder).k(request.p())
        }
    }
}
