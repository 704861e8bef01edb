package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * Points a request's URL builder at the protocol and host of the given URL.
 */
class RouteUrlConfigurer(
    private val requestUrl: Url,
) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * Only the first builder is changed: protocol and host come from requestUrl before its path is
     * applied.
     */
    override fun invoke(
        urlBuilder1: URLBuilder,
        urlBuilder2: URLBuilder
    ) {
        urlBuilder1.B(requestUrl.u())
        urlBuilder1.x(requestUrl.o())
        RequestUrlBuilder.build(requestUrl, urlBuilder1).update(requestUrl.p())
    }
}
