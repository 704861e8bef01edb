/*
 * Builds a GET request from a route URL, the shared user agent and settings supplied by a use
 * case, then runs it on the shared Networking client and turns the outcome into a NetworkResponse.
 * A non-success status goes through the shared error resolver. A success body is decoded as a
 * DatacoreFeed of DatacoreRole. Decoding errors and any other thrown exception become logged
 * HttpError failures.
 */
package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreRole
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

internal class RolesInMatchRequest(
    private val route: Url,
    private val useCase: DatacoreRolesInMatchUseCase
) {
    // Sends a GET request for the route and wraps the parsed feed or the failure in a NetworkResponse
    suspend operator fun invoke(): NetworkResponse<DatacoreFeed<DatacoreRole>> {
        // Any Throwable other than cancellation from building, sending or reading the call is
        // caught below, so invoke throws only on cancellation and every other outcome is a
        // NetworkResponse.
        return try {
            val client = Networking.httpClient
            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    // The url block receives the same URLBuilder both as receiver and as argument,
                    // and both are passed on to the route configurer.
                    url { MatchRolesRouteUrl(route).configure(this, it) }
                    header(HttpHeaders.UserAgent, Networking.userAgent)
                    useCase.configureRequest(this)
                    // This is set after the use case runs, so any method the use case chose is
                    // replaced by GET.
                    method = HttpMethod.Get
                },
                client
            ).execute()
            if (!response.status.isSuccess()) {
                // If the resolver returns null, the not-null assertion throws, and the outer catch
                // reports that as an unhandled networking failure.
                return NetworkResponse.failure(
                    Networking.completeErrorResolver.mapError(response)!!
                )
            }
            // Only conversion failures are caught here, so any other error while reading the body
            // falls through to the outer handler.
            try {
                NetworkResponse.success(response.body<DatacoreFeed<DatacoreRole>>())
            } catch (e: ContentConvertException) {
                Napier.e(
                    "Network response parsing failed with exception: ${e.message}\n${e.cause}"
                )
                NetworkResponse.failure(
                    HttpError(
                        null,
                        "Deserialization error",
                        "Deserialization failed: ${e.message}\n${e.stackTraceToString()}",
                        null,
                        e
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it still propagates through the coroutine, because
            // the Throwable catch below would otherwise swallow it.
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
                    e
                )
            )
        }
    }
}
