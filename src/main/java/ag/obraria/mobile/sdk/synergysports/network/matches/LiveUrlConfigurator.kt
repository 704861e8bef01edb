package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.g3
import io.ktor.http.l2

/**
 * Applies the parts of an already built URL to the URL of an outgoing live summary request.
 */
internal class LiveUrlConfigurator(
    private val route: g3
) : (l2, l2) -> Unit {
    override fun invoke(
        url: l2,
        builder: l2
    ) {
        configureUrl(url, builder)
    }

    /**
     * Copies route onto url exactly as SummaryUrlConfigurator does; the builder argument is not
     * used.
     */
    fun configureUrl(
        url: l2,
        builder: l2
    ) {
        url.B(route.u())
        url.x(route.o())
        RequestUrlBuilder.buildUrl(route, url).k(route.p())
    }
}
