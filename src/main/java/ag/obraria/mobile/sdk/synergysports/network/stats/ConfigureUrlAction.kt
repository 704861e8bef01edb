/*
 * Copies the request URL's protocol and host onto the builder, then appends that URL's query
 * parameters to what RequestUrlBuilder.buildUrl returns.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.Url
import io.ktor.http.URLBuilder

internal class ConfigureUrlAction(private val requestUrl: Url) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        urlBuilder.protocol = requestUrl.protocol
        urlBuilder.host = requestUrl.host

        RequestUrlBuilder.buildUrl(
            requestUrl,
            urlBuilder,
        ).appendAll(requestUrl.parameters)
    }
}
