package ag.obraria.mobile.sdk.synergysports.network.ids

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.g3

// Applies the given route to the request URL builder.
class RouteUrlConfigurer(private val request: g3) : (URLBuilder, URLBuilder) -> Unit {
    override operator fun invoke(urlBuilder: URLBuilder, it: URLBuilder): Unit = urlBuilder.run {
        B(request.u())
        x(request.o())
        // buildUrl runs after the two setters above, so it sees the builder they changed.
        RequestUrlBuilder.buildUrl(request, urlBuilder).k(request.p())
    }
}
