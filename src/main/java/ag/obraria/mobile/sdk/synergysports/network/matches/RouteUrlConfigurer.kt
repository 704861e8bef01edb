package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url

// Copies the route of the prepared request URL onto the request's URL builder
internal class RouteUrlConfigurer(private val request: Url) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, builder: URLBuilder) {
        url.protocol = request.protocol
        url.host = request.host
        // This runs last, so it receives url after both values above were copied onto it.
        RequestUrlBuilder.buildUrl(request, url).appendAll(request.parameters)
    }
}
