/*
 * Logs each request and its response through an optional logger when installed on an OkHttp
 * client; with no logger it only forwards the request. The request is logged before chain.proceed
 * and the response after it, both under one tag.
 */
package ag.srdxp.core.http

import ag.srdxp.core.util.SRDxpLogger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException

internal class OkHttpInterceptor(private val logger: SRDxpLogger? = null) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()


        logger?.run {
            // Writes the request body into an in-memory buffer to read it as UTF-8 text; a request
            // without a body logs the placeholder instead.
            val body = request.body?.run {
                val buffer = Buffer()
                writeTo(buffer)

                buffer.readUtf8()
            } ?: "empty Body"
            log(
                LOG_TAG,
                "Request",
                mapOf(
                    "Method" to request.method,
                    "Url" to request.url.toString(),
                    // The bearer token must not end up in the logs
                    "Headers" to request.headers.toMultimap().mapValues {
                        if (it.key.equals("Authorization", ignoreCase = true)) listOf("<redacted>") else it.value
                    }.toString(),
                    "Body" to body
                )
            )
        }

        val response = chain.proceed(request)

        // peekBody copies at most 2048 bytes, so the caller can still read the whole response
        // body, while large bodies are cut short in the log.
        logger?.run {
            log(
                LOG_TAG,
                "Response",
                mapOf(
                    "Code" to response.code.toString(),
                    "Headers" to response.headers.toMultimap().toString(),
                    "Body" to response.peekBody(2048L).string()
                )
            )
        }

        return response
    }

    companion object {
        private const val LOG_TAG = "OkHttpInterceptor"
    }
}
