package ag.obraria.sdk.utils

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlin.coroutines.cancellation.CancellationException

internal object NetworkClient {
    val client: HttpClient = ktorClient()

    suspend inline fun <reified T> tryNetCall(
        client: HttpClient,
        method: HttpMethod,
        urlProtocol: URLProtocol = URLProtocol.HTTPS,
        baseUrl: String = "localhost",
        route: String = "/",
        extraHeaders: Map<String, Any> = emptyMap(),
        requestBody: Any? = EmptyContent,
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): T? {
        // Returns null on a non-2xx status or any thrown error, including a failed body
        // conversion; only coroutine cancellation is passed on to the caller.
        return try {
            val response = client.request {
                this.method = method
                url {
                    // A base URL with a scheme (a host set through a livescore.host.* property)
                    // brings its own protocol and port; a bare host name uses urlProtocol.
                    if ("://" in baseUrl) {
                        takeFrom(baseUrl)
                        encodedPath = encodedPath.trimEnd('/') + "/" + route.trimStart('/')
                    } else {
                        this.protocol = urlProtocol
                        this.host = baseUrl
                        // The path is used as already encoded, so it is not escaped here.
                        encodedPath = route
                    }
                    extraHeaders.forEach { header(it.key, it.value) }
                    // Headers are added before this log line runs, but the logged value is only
                    // the URL.
                    infoLog("Sending ${method.value} request to: ${build()}")
                }
                setBody(requestBody)
                // This runs last, so it can override any method, URL, header or body set above.
                block()
            }
            if (response.status.isSuccess()) return resolveBody<T>(response)
            errorLog("${method.value} failed. Status: ${response.status}")
            null
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            errorLog("${method.value} failed. Reason: ${throwable.message}")
            null
        }
    }

    private suspend inline fun <reified T> resolveBody(response: HttpResponse): T =
        response.body()
}
