package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.g3
import io.ktor.http.l2

/**
 * Applies the parts of an already built URL to the URL of an outgoing summary request.
 *
 * @property route The built URL whose parts are copied.
 */
internal class SummaryUrlConfigurator(
    private val route: g3,
) : (l2, l2) -> Unit {
    /**
     * Each call reads the same stored route; only url is changed, and builder is ignored.
     */
    override fun invoke(
        url: l2,
        builder: l2,
    ) {
        configureUrl(url, builder)
    }

    /**
     * Copies the parts of [route] onto [url].
     *
     * @param url The URL builder of the outgoing request.
     * @param builder The same URL builder, passed as the lambda argument; not used.
     */
    fun configureUrl(
        url: l2,
        builder: l2,
    ) {
        url.B(route.u())
        url.x(route.o())
        RequestUrlBuilder.buildUrl(route, url).k(route.p())
    }
}
