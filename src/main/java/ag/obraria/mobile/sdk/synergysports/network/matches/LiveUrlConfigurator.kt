package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.Url
import io.ktor.http.URLBuilder

/**
 * Applies the parts of an already built URL to the URL of an outgoing live summary request.
 */
internal class LiveUrlConfigurator(
    private val route: Url
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(
        url: URLBuilder,
        builder: URLBuilder
    ) {
        configureUrl(url, builder)
    }

    /**
     * Copies route onto url exactly as SummaryUrlConfigurator does; the builder argument is not
     * used.
     */
    fun configureUrl(
        url: URLBuilder,
        builder: URLBuilder
    ) {
        url.protocol = route.protocol
        url.host = route.host
        RequestUrlBuilder.buildUrl(route, url).appendAll(route.parameters)
    }
}
