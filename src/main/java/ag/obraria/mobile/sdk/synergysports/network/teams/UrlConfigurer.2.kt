package ag.obraria.mobile.sdk.synergysports.network.teams

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.g3
import io.ktor.http.l2

/**
 * Copies protocol and host of an already built URL onto a request's URL builder,
 * then applies the rest of that URL through [RequestUrlBuilder].
 */
class UrlConfigurer(private val requestUrl: g3) : Function2<l2, l2, Unit> {
    /**
     * Only the first builder is written to; the second argument is never read.
     */
    override fun invoke(invoke: l2, builder: l2) {
        invoke.B(requestUrl.u())
        invoke.x(requestUrl.o())

        RequestUrlBuilder.buildUrl(requestUrl, invoke).k(requestUrl.p())
    }
}
