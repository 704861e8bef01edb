/*
 * Copies a prebuilt Url onto a Ktor URLBuilder inside a request's url block: protocol and host are
 * set directly, then the route's query parameters are appended to whatever
 * RequestUrlBuilder.buildUrl returns.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.URLBuilder
import io.ktor.http.Url

internal class AltUrlConfigurator(private val route: Url) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(
        urlBuilder: URLBuilder,
        it: URLBuilder
    ) {
        configureUrl(urlBuilder, it)
    }

    private fun configureUrl(urlBuilder: URLBuilder, it: URLBuilder) {
        urlBuilder.protocol = route.protocol
        urlBuilder.host = route.host
        RequestUrlBuilder.buildUrl(route, urlBuilder).appendAll(route.parameters)
    }
}
