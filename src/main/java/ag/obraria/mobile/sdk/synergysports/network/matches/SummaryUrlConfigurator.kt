package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.Url
import io.ktor.http.URLBuilder

/**
 * Applies the parts of an already built URL to the URL of an outgoing summary request.
 *
 * @property route The built URL whose parts are copied.
 */
internal class SummaryUrlConfigurator(
    private val route: Url,
) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * Each call reads the same stored route; only url is changed, and builder is ignored.
     */
    override fun invoke(
        url: URLBuilder,
        builder: URLBuilder,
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
        url: URLBuilder,
        builder: URLBuilder,
    ) {
        url.protocol = route.protocol
        url.host = route.host
        RequestUrlBuilder.buildUrl(route, url).appendAll(route.parameters)
    }
}
