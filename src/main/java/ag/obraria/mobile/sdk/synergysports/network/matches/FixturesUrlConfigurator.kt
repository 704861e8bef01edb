package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * Configures the URL for fixtures requests from a prepared route.
 *
 * @property route The fixtures route
 */
internal class FixturesUrlConfigurator(private val route: Url) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * Copies the protocol, host and route parts of [route] into the request URL
     * using RequestUrlBuilder.
     *
     * @param url The URL builder to be configured
     * @param unit The same URL builder, as passed by the function interface (not used)
     */
    override fun invoke(url: URLBuilder, unit: URLBuilder) {
        url.protocol = route.protocol
        url.host = route.host

        // fullUrl is read from route before buildUrl runs. It is then applied to the returned
        // builder rather than to url directly.
        val fullUrl = route.parameters
        val urlBuilder = RequestUrlBuilder.buildUrl(route, url)
        urlBuilder.appendAll(fullUrl)
    }
}
