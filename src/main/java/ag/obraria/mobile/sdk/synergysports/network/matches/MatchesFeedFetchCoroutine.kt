/*
 * Builds a GET request for a match feed, sends it through the shared Ktor client and turns every
 * outcome into a NetworkResponse. The URL is filled by the route configurer, then the User-Agent
 * header is added, then the use case configures the request, and the method is set to GET last. A
 * 2xx body is decoded as DatacoreFeed<DatacoreMatch>; any other status is mapped by the shared
 * error resolver; thrown exceptions become HttpError failures.
 */
package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError
import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Throws to the caller only on cancellation: success, error status, decode failure and any other
 * thrown exception all come back as a NetworkResponse.
 */
internal suspend fun matchesFeedFetch(
    request: Url,
    useCase: DatacoreTeamMatchesUseCase,
): NetworkResponse<DatacoreFeed<DatacoreMatch>> {
    return try {
        val httpClient = Networking.httpClient
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url { RouteUrlConfigurer(request)(this, it) }
        requestBuilder.header(HttpHeaders.UserAgent, Networking.userAgent)
        // The use case runs after the User-Agent header is set, so it can add to or change the
        // headers, but any method it sets is replaced by GET on the next line.
        useCase.configureRequest(requestBuilder)
        requestBuilder.method = HttpMethod.Get
        val response = HttpStatement(requestBuilder, httpClient).execute()

        // isSuccess accepts statuses 200 to 299, so a 204 still goes through body decoding.
        if (response.status.isSuccess()) {
            try {
                val entity = response.body<DatacoreFeed<DatacoreMatch>>()

                NetworkResponse.success(entity)
            } catch (e: ContentConvertException) {
                Napier.e("Network response parsing failed with exception: " + e.message + "\n" + e.cause)
                NetworkResponse.failure(
                    HttpError(
                        null,
                        "Deserialization error",
                        "Deserialization failed: " +
                                "${e.message}\n${e.stackTraceToString()}",
                        null,
                        e
                    )
                )
            }
        } else {
            // If the resolver returned null, the !! would throw NullPointerException, which the
            // outer catch reports as an unhandled networking exception.
            NetworkResponse.failure(
                Networking.completeErrorResolver.mapError(response)!!,
            )
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the caller's coroutine stops instead of receiving a failure
        // value.
        if (e is CancellationException) throw e
        Napier.e("Network response completed with exception: ${e.message}\n${e.cause}")

        NetworkResponse.failure(
            HttpError(
                null,
                "Unhandled networking exception",
                "Network call failed: ${e.message}\n${e.stackTraceToString()}",
                null,
                e
            )
        )
    }
}
