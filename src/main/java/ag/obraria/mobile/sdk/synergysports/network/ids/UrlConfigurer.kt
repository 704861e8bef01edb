/*
 * Acts as a two-builder callback that copies a fixed route's protocol and host into the first
 * URLBuilder, then appends the route's query parameters; the second builder is unused.
 */
package ag.obraria.mobile.sdk.synergysports.network.ids

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.Url
import io.ktor.http.URLBuilder

internal class UrlConfigurer(private val route: Url) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, second: URLBuilder) {
        urlBuilder.protocol = route.protocol
        urlBuilder.host = route.host
        RequestUrlBuilder.buildUrl(route, urlBuilder).appendAll(route.parameters)
    }
}
