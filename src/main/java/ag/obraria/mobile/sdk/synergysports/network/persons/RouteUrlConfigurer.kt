package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.Url
import io.ktor.http.URLBuilder

internal class RouteUrlConfigurer(private val route: Url) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        // Route values go onto urlBuilder before RequestUrlBuilder.buildUrl runs; route.parameters is
        // applied to its result.
        urlBuilder.protocol = route.protocol
        urlBuilder.host = route.host
        RequestUrlBuilder.buildUrl(route, urlBuilder)
            .appendAll(route.parameters)
    }
}
