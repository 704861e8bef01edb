package ag.obraria.mobile.sdk.synergysports.network.teams

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.encodedPath

/**
 * Copies the protocol, host, path and query parameters of [url] into the request's URL builder.
 */
internal class UrlConfigurer(private val url: Url) : (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(builder: URLBuilder, it: URLBuilder) {
        builder.protocol = url.protocol
        builder.host = url.host
        builder.port = url.port
        // The path is copied already encoded, so it is not escaped a second time.
        builder.encodedPath = url.encodedPath
        // This adds to any parameters the builder already holds rather than replacing them.
        builder.parameters.appendAll(url.parameters)
    }
}
