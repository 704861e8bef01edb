/*
 * Performs one GET request for season team stats and turns the result into a NetworkResponse,
 * letting only coroutine cancellation escape as an exception. The shared Networking client sends
 * the request, with the URL applied through RouteUrlConfigurer and any further setup left to the
 * injected use case. A success status is decoded into a DatacoreFeed, and any other status goes
 * through the shared error resolver. Decoding or transport exceptions become HttpError failures
 * that keep the original exception as their cause.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonTeamStats
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError

import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the season team stats GET request and wraps the decoded feed or any failure in a [NetworkResponse].
 */
internal class ProvideHblApiRequestCoroutine(
    private val requestUrl: Url,
    private val useCase: DatacoreSeasonTeamStatsUseCase,
) {
    /**
     * Throws only on cancellation: any other failure in building, sending, status mapping or decoding comes back as a
     * failure response.
     */
    suspend operator fun invoke(): NetworkResponse<DatacoreFeed<DatacoreSeasonTeamStats>> {
        try {
            val response = Networking.httpClient.get {
                url { RouteUrlConfigurer(requestUrl)(this, it) }
                header(HttpHeaders.UserAgent, Networking.userAgent)
                // The use case runs after the URL and User-Agent header are set, so it sees them
                // already in place.
                useCase.configureRequest(this)
            }

            if (response.status.isSuccess()) {
                // This nested try catches only ContentConvertException, so a decode failure gets
                // its own "Deserialization error" label, while any other exception from body falls
                // through to the outer handler.
                try {
                    return NetworkResponse.success(response.body<DatacoreFeed<DatacoreSeasonTeamStats>>())
                } catch (ex: ContentConvertException) {
                    Napier.e("Network response parsing failed with exception: ${ex.message}\n${ex.cause}")
                    return NetworkResponse.failure(
                        HttpError(
                            null,
                            "Deserialization error",
                            "Deserialization failed: ${ex.message}\n${ex.stackTraceToString()}",
                            null,
                            ex
                        )
                    )
                }
            } else {
                return NetworkResponse.failure(Networking.completeErrorResolver.mapError(response)!!)
            }
        } catch (e: Throwable) {
            // Catching Throwable would otherwise swallow cancellation, so it is rethrown to let
            // the calling coroutine stop normally.
            if (e is CancellationException) throw e
            Napier.e("Network response completed with exception: ${e.message}\n${e.cause}")
            return NetworkResponse.failure(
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
}
