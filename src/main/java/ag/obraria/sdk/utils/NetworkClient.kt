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

internal object NetworkClient {
    val client: HttpClient = ktorClient()

    suspend inline fun <reified T> tryNetCall(
        httpClient: HttpClient,
        method: HttpMethod,
        protocol: URLProtocol = URLProtocol.HTTPS,
        host: String = "localhost",
        path: String = "/",
        headers: Map<String, Any> = emptyMap(),
        body: Any? = EmptyContent,
        crossinline block: HttpRequestBuilder.() -> Unit = {}
    ): T? {
        // Returns null on a non-2xx status or any thrown error, including a failed body
        // conversion, so callers never see an exception.
        return try {
            val response = httpClient.request {
                this.method = method
                url {
                    this.protocol = protocol
                    this.host = host
                    // The path is used as already encoded, so it is not escaped here.
                    encodedPath = path
                    headers.forEach { header(it.key, it.value) }
                    // Headers are added before this log line runs, but the logged value is only
                    // the URL.
                    infoLog("Sending ${method.value} request to: ${build()}")
                }
                setBody(body)
                // This runs last, so it can override any method, URL, header or body set above.
                block()
            }
            if (response.status.isSuccess()) return resolveBody<T>(response)
            errorLog("${method.value} failed. Status: ${response.status}")
            null
        } catch (throwable: Throwable) {
            errorLog("${method.value} failed. Reason: ${throwable.message}")
            null
        }
    }

    private suspend inline fun <reified T> resolveBody(response: HttpResponse): T =
        response.body()
}
