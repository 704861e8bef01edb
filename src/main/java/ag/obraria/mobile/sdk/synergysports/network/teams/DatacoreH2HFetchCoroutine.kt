/*
 * Sends a GET request to the given route through the shared client and decodes the body into a
 * head-to-head feed. The URL comes from the route, then the user agent header is added and
 * configureRequest may adjust the builder. A non-success status is handed to the error resolver. A
 * decode failure and any other thrown error each become a failed NetworkResponse.
 */
package ag.obraria.mobile.sdk.synergysports.network.teams

import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreH2H
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError

import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Throws only CancellationException: every other failure, including parse errors and any other
 * Throwable, comes back as a NetworkResponse.failure wrapping an HttpError.
 */
internal suspend fun HeadToHeadUseCase.fetchDatacoreH2H(
    route: Url
): NetworkResponse<DatacoreFeed<DatacoreH2H>> {
    return try {
        val http = Networking.httpClient
        val requestBuilder = HttpRequestBuilder()

        // Ktor passes the request's own URL builder as both receiver and argument, so both
        // RouteUrlConfigurer parameters point at the same builder.
        requestBuilder.url { RouteUrlConfigurer(route)(this, it) }
        val headerName = HttpHeaders.UserAgent

        requestBuilder.header(headerName, Networking.userAgent)
        configureRequest(requestBuilder)

        // The method is set after configureRequest, so GET replaces any method that hook assigns.
        requestBuilder.method = HttpMethod.Get

        val response = HttpStatement(requestBuilder, http).execute()

        // Non-success status codes are mapped to an error by the networking layer
        if (!response.status.isSuccess())
            // If mapError returns null, the !! throws and the outer Throwable catch turns it into
            // an "Unhandled networking exception" failure.
            return NetworkResponse.failure(
                Networking.completeErrorResolver.mapError(response)!!
            )

        // This catch covers only ContentConvertException, so any other error thrown while reading
        // the body reaches the outer catch instead.
        try {
            NetworkResponse.success(response.call.body<DatacoreFeed<DatacoreH2H>>())
        } catch (e: ContentConvertException) {
            Napier.e(
                "Network response parsing failed with" +
                    " exception: ${e.message}\n${e.cause}"
            )
            NetworkResponse.failure(
                HttpError(
                    null,
                    "Deserialization error",
                    "Deserialization failed: "
                        + "${e.message}\n${e.stackTraceToString()}",
                    null,
                    e,
                )
            )
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working, because the Throwable catch below would
        // otherwise turn it into an ordinary failure.
        throw e
    } catch (e: Throwable) {
        Napier.e(
            "Network response completed with exception: ${e.message}\n${e.cause}"
        )
        NetworkResponse.failure(
            HttpError(
                null,
                "Unhandled networking exception",
                "Network call failed: ${e.message}\n${e.stackTraceToString()}",
                null,
                e,
            )
        )
    }

}
