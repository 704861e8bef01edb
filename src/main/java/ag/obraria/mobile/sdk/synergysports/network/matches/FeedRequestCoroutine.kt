/*
 * Performs one GET for a season's matches feed and turns every outcome into a NetworkResponse
 * instead of throwing. UrlConfigurer builds the URL, and the headers come from Networking and
 * configureRequest. A success status is decoded into the feed, while any other status goes through
 * Networking's error resolver. Parsing failures and other exceptions become HttpError failures,
 * and only cancellation escapes.
 */
package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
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
 * Runs the season matches GET request and wraps the parsed feed, the mapped HTTP error
 * or any thrown exception in a [NetworkResponse].
 */
internal suspend fun DatacoreSeasonMatchesUseCase.feedRequestCoroutine(
    request: Url
): NetworkResponse<DatacoreFeed<DatacoreMatch>> = try {
    val httpClient = Networking.httpClient
    val response = httpClient.get {
        // Ktor passes the same builder as both receiver and argument, so both UrlConfigurer
        // parameters get it.
        url { UrlConfigurer(request)(this, it) }
        header(HttpHeaders.UserAgent, Networking.userAgent)
        configureRequest(this)
    }

    if (response.status.isSuccess()) {
        try {
            // Only conversion errors are caught here; any other exception thrown while reading the
            // body falls through to the outer catch.
            val feed = response.body<DatacoreFeed<DatacoreMatch>>()
            NetworkResponse.success(feed)
        } catch (e: ContentConvertException) {
            Napier.e("Network response parsing failed with exception: ${e.message}\n${e.cause}")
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
    } else {
        // If the resolver returns null, the !! throws a NullPointerException, which the outer
        // Throwable catch turns into an unhandled networking failure.
        NetworkResponse.failure(
            Networking.completeErrorResolver.mapError(response)!!
        )
    }
} catch (e: CancellationException) {
    // This is rethrown before the Throwable catch so that cancelling the coroutine stops it
    // instead of producing a failure response.
    throw e
} catch (e: Throwable) {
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
