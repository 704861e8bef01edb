package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.Url
import io.ktor.http.URLBuilder

// Copies protocol, host and path data of the built URL onto the request's URL builder
internal class UrlConfigurer(val requestUrl: Url) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * Values always come from the URL fixed at construction, so every call targets the same
     * address.
     */
    override fun invoke(urlBuilder: URLBuilder, other: URLBuilder) {
        urlBuilder.protocol = requestUrl.protocol
        urlBuilder.host = requestUrl.host
        RequestUrlBuilder.buildUrl(requestUrl, urlBuilder).appendAll(requestUrl.parameters)
    }
}
