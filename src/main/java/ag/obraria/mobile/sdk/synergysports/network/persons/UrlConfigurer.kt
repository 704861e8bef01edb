package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.g3
import io.ktor.http.l2

// Copies protocol, host and path data of the built URL onto the request's URL builder
class UrlConfigurer(val requestUrl: g3) : (l2, l2) -> Unit {
    /**
     * Values always come from the URL fixed at construction, so every call targets the same
     * address.
     */
    override fun invoke(urlBuilder: l2, other: l2) {
        urlBuilder.B(requestUrl.u())
        urlBuilder.x(requestUrl.o())
        RequestUrlBuilder.buildUrl(requestUrl, urlBuilder).k(requestUrl.p())
    }
}
