/*
 * Performs one GET request for a feed of external ids and turns every outcome into a
 * NetworkResponse instead of an exception. The URL is applied through a configurer, the user agent
 * is set, and the use case then adjusts the request. A success status is deserialized, a
 * non-success status goes to the shared error resolver, and parse or other errors become HttpError
 * values.
 */
package ag.obraria.mobile.sdk.synergysports.network.ids

import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreExternalIds
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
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

internal class HblApiRequestCoroutine(
    private val request: Url,
    private val useCase: DatacoreExternalIdsUseCase
) {

    suspend operator fun invoke():
            NetworkResponse<DatacoreFeed<DatacoreExternalIds>> {
        try {
            val client = Networking.httpClient
            val response = client.get {
                url { UrlConfigurer(request)(this, it) }
                header(HttpHeaders.UserAgent, Networking.userAgent)
                // Runs last in the request block, after the URL and user agent are in place.
                useCase.configureRequest(this)
            }
            if (response.status.isSuccess()) {
                val body: DatacoreFeed<DatacoreExternalIds> = try {
                    response.body()
                } catch (e: ContentConvertException) {
                    val errorMessage = "Network response parsing failed with exception: ${e.message}\n${e.cause}"
                    Napier.e(errorMessage)
                    return NetworkResponse.failure(HttpError(
                        null,
                        "Deserialization error",
                        "Deserialization failed: ${e.message}\n${e.stackTraceToString()}",
                        null,
                        e
                    ))
                }
                return NetworkResponse.success(body)
            } else {
                // A null result from the resolver throws at the non-null assertion and is then
                // caught by the Throwable handler below.
                return NetworkResponse.failure(Networking.completeErrorResolver.mapError(response)!!)
            }
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch so coroutine cancellation still propagates
            // instead of becoming a failure value.
            throw e
        } catch (e: Throwable) {
            // Anything else thrown while building, sending or reading the request ends here, so callers
            // get a failure value instead of an exception.
            val errorMessage = "Network response completed with exception: ${e.message}\n${e.cause}"
            Napier.e(errorMessage)
            return NetworkResponse.failure(HttpError(
                null,
                "Unhandled networking exception",
                "Network call failed: ${e.message}\n${e.stackTraceToString()}",
                null,
                e
            ))
        }
    }
}
