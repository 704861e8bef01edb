/*
 * Fetches an OAuth access token with the client-credentials grant and returns the outcome as a
 * NetworkResponse instead of throwing. provideRequest points the supplied URL builder at
 * oauth/token and builds a url-encoded form from the client config. It then POSTs that form
 * through the shared Networking client on its IO dispatcher. Non-success statuses go through the
 * shared error resolver, and success bodies are decoded into DatacoreCommonIAMToken. Decoding
 * failures and any other non-cancellation exception become HttpError failures.
 */
package ag.obraria.mobile.sdk.synergysports.network.oauth

import ag.obraria.mobile.sdk.synergysports.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkUseCase
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError
import ag.obraria.mobile.sdk.synergysports.network.oauth.model.DatacoreCommonIAMToken
import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

internal class DatacoreCommonIAMLoginUseCase(override val clientConfig: DcClientConfig) : NetworkUseCase<DatacoreCommonIAMToken>() {

    override suspend fun provideRequest(pathBuilder: URLBuilder): NetworkResponse<DatacoreCommonIAMToken> {
        // Assigning pathSegments replaces whatever path the builder already held, so a base path
        // such as api/v1 would not be kept in front of oauth/token.
        pathBuilder.pathSegments = listOf("oauth", "token")
        val requestUrl = pathBuilder.build()

        val method = HttpMethod.Post
        // Client-credentials grant sent as a url-encoded form
        val formData = FormDataContent(
            Parameters.build {
                append("grant_type", "client_credentials")
                append("client_id", clientConfig.clientId)
                append("client_secret", clientConfig.clientSecret)
                // Audience is sent only when the config has one; a null value leaves the field out
                // rather than sending it empty.
                clientConfig.iamAudience?.let { append("audience", it) }
            }
        )

        // The try expression is the block's value, and each branch ends in a NetworkResponse, so
        // that response is what this function returns.
        return withContext(Networking.ioDispatcher) {
            val client = Networking.httpClient
            try {
                val response = client.request {
                    this.method = method

                    contentType(ContentType.Application.FormUrlEncoded)
                    url {
                        // Protocol, host and port are copied from the built URL before
                        // RequestUrlBuilder.buildUrl is given both the URL and this builder.
                        protocol = requestUrl.protocol
                        host = requestUrl.host
                        port = requestUrl.port
                        RequestUrlBuilder.buildUrl(requestUrl, this)
                    }
                    // The shared user agent is set on every token request, alongside the form
                    // content type above.
                    header(HttpHeaders.UserAgent, Networking.userAgent)

                    setBody(formData)

                }

                if (!response.status.isSuccess()) {
                    // The !! turns a null result from mapError into a NullPointerException, which
                    // the outer catch reports as an unhandled networking exception.
                    val resolvedError = Networking.completeErrorResolver.mapError(response)!!
                    NetworkResponse.failure(resolvedError)
                } else {
                    try {
                        // Only ContentConvertException is reported as deserialization errors here;
                        // any other exception from body() reaches the outer catch.
                        NetworkResponse.success(response.body<DatacoreCommonIAMToken>())
                    } catch (ex: ContentConvertException) {
                        Napier.e("Network response parsing failed with exception: ${ex.message}\n${ex.cause}")
                        NetworkResponse.failure(
                            HttpError(
                                null,
                                "Deserialization error",
                                "Deserialization failed: ${ex.message}\n${ex.stackTraceToString()}",
                                null,
                                ex
                            )
                        )
                    }
                }
            } catch (ex: Throwable) {
                // Cancellation is rethrown so that cancelling the calling coroutine still stops
                // it, instead of being turned into a failure response.
                if (ex is CancellationException) throw ex
                // Every other Throwable, including one thrown by the error resolver, becomes a failure
                // result, so this call throws to its caller only on cancellation.
                Napier.e("Network response completed with exception: ${ex.message}\n${ex.cause}")
                NetworkResponse.failure(
                    HttpError(
                        null,
                        "Unhandled networking exception",
                        "Network call failed: ${ex.message}\n${ex.stackTraceToString()}",
                        null,
                        ex
                    )
                )
            }
        }
    }
}
