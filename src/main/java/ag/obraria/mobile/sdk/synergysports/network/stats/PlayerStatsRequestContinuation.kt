/*
 * Performs one GET request for season player stats and returns a NetworkResponse instead of
 * throwing, except on coroutine cancellation. The request is built from the shared Networking user
 * agent, the given URL and the use case's own settings, then sent once. A success status is
 * decoded into a DatacoreFeed. A failed status, a decode failure or any other throwable each
 * becomes a failure carrying an HttpError.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats

import io.ktor.serialization.ContentConvertException
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonPlayerStats
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError

import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException

internal class PlayerStatsRequestContinuation(
    private val url: Url,
    private val useCase: DatacoreSeasonPlayerStatsUseCase,
) {
    suspend operator fun invoke(): NetworkResponse<DatacoreFeed<DatacoreSeasonPlayerStats>> {
        val networking = Networking
        return try {
            val request = HttpRequestBuilder().apply {
                url { ConfigureUrlAction(this@PlayerStatsRequestContinuation.url)(this, it) }
                header(HttpHeaders.UserAgent, networking.userAgent)
                useCase.configureRequest(this)
                // Set after the use case runs, so the request stays a GET whatever
                // configureRequest changes.
                method = HttpMethod.Get
            }

            val response = networking.httpClient.request(request)

            if (response.status.isSuccess()) {
                try {
                    // Decoding throws ContentConvertException when the body doesn't fit the feed
                    // type; that case is reported as a deserialization error rather than reaching
                    // the generic handler below.
                    val feed: DatacoreFeed<DatacoreSeasonPlayerStats> = response.body()
                    NetworkResponse.success(feed)
                } catch (exc: ContentConvertException) {
                    Napier.e("Network response parsing failed with exception: ${exc.message}\n${exc.cause}")
                    NetworkResponse.failure(
                        HttpError(
                            null,
                            "Deserialization error",
                            "Deserialization failed: ${exc.message}\n${exc.stackTraceToString()}",
                            null,
                            exc,
                        )
                    )
                }
            } else {
                // If the resolver returns null, the non-null assertion throws, and the outer catch
                // turns that into an unhandled networking exception failure.
                val error = networking.completeErrorResolver.mapError(response)!!
                NetworkResponse.failure(error)
            }
        } catch (exc: Throwable) {
            // Cancellation must propagate so the calling coroutine actually stops; wrapping it as
            // a failure would hide the cancel.
            if (exc is CancellationException) throw exc
            Napier.e("Network response completed with exception: ${exc.message}\n${exc.cause}")
            NetworkResponse.failure(
                HttpError(
                    null,
                    "Unhandled networking exception",
                    "Network call failed: ${exc.message}\n${exc.stackTraceToString()}",
                    null,
                    exc
                )
            )
        }
    }
}
