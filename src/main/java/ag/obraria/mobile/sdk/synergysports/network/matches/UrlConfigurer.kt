/*
 * Copies a route Url's protocol and host into a Ktor URLBuilder, then lets
 * RequestUrlBuilder.buildUrl fill the rest and appends the route's query parameters.
 */
package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder

import io.ktor.http.URLBuilder
import io.ktor.http.Url

import kotlin.jvm.functions.Function2

/**
 * Fills the request's URL builder from the given route.
 */
internal class UrlConfigurer(private val request: Url) : Function2<URLBuilder, URLBuilder, Unit> {
    private val configureUrl: URLBuilder.(URLBuilder) -> Unit = {
        protocol = request.protocol
        host = request.host
        RequestUrlBuilder.buildUrl(request, this).appendAll(request.parameters)
    }

    /**
     * This delegates to the lambda, with p1 as its receiver and p2 as its argument.
     */
    override fun invoke(p1: URLBuilder, p2: URLBuilder) {
        configureUrl(p1, p2)
    }
}
