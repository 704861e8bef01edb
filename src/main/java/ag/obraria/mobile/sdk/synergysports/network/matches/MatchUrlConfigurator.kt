package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * Copies the protocol, host and route parts of [requestUri] into the request URL
 * of a match request.
 */
internal class MatchUrlConfigurator(private val requestUri: Url) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, unit: URLBuilder) {
        // Only the first builder is written. The second argument is never read.
        url.protocol = requestUri.protocol
        url.host = requestUri.host
        // fullUrl is taken from requestUri and applied to the builder returned by
        // RequestUrlBuilder.
        val fullUrl = requestUri.parameters
        val urlBuilder = RequestUrlBuilder.buildUrl(requestUri, url)
        urlBuilder.appendAll(fullUrl)
    }
}
