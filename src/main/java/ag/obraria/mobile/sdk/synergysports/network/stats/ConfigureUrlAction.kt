package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.g3
import io.ktor.http.l2

/**
 * Copies the prepared URL onto the first builder argument only.
 */
class ConfigureUrlAction(private val requestUrl: g3) : (l2, l2) -> Unit {
    override fun invoke(urlBuilder: l2, it: l2) {
        urlBuilder.B(requestUrl.u())
        urlBuilder.x(requestUrl.o())

        RequestUrlBuilder.buildUrl(
            requestUrl,
            urlBuilder,
        ).k(requestUrl.p())
    }
}
