/*
 * Fetches a Datacore feed of roles over HTTP and wraps every outcome except cancellation in a
 * NetworkResponse. fetch takes the shared client from Networking and passes it to
 * datacoreRolesResponse. That method builds a GET request from the stored Url, then sorts the
 * reply into a success, a deserialization failure or a resolver-mapped HTTP error. Any exception
 * escaping that path is logged and wrapped in fetch.
 */
package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreRole
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.takeFrom
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Throws to its caller only on cancellation: every other outcome, including a non-2xx status or an unreadable body,
 * comes back as a NetworkResponse.
 */
internal class RemoteRolesFetcher(
    private val requestBuilder: Url,
    private val useCase: DatacoreRolesUseCase
) {

    suspend fun fetch(): NetworkResponse<DatacoreFeed<DatacoreRole>> {
        // Every failure of the call, except cancellation, is turned into a failed response
        return try {
            val httpClient = Networking.httpClient
            datacoreRolesResponse(httpClient)
        } catch (cancellation: CancellationException) {
            // CancellationException is also a Throwable, so this catch must come first; otherwise
            // the catch below would swallow coroutine cancellation.
            throw cancellation
        } catch (exception: Throwable) {
            Napier.e(
                "Network response completed with exception: ${exception.message}\n${exception.cause}"
            )
            val message = "Network call failed: ${exception.message}\n${exception.stackTraceToString()}"
            NetworkResponse.failure(
                error = HttpError(
                    null,
                    "Unhandled networking exception",
                    message,
                    null,
                    exception
                )
            )
        }
    }

    private suspend fun datacoreRolesResponse(httpClient: HttpClient): NetworkResponse<DatacoreFeed<DatacoreRole>> {
        val requestBlock = HttpRequestBuilder().apply {
            // The scheme, host, path and query are copied from the stored Url before anything else
            // touches the builder.
            url.takeFrom(requestBuilder)
            header(HttpHeaders.UserAgent, Networking.userAgent)
            // The use case runs after the user-agent header is set, so it can change that header.
            // The method is assigned afterwards, so any method it sets is replaced by GET.
            useCase.configureRequest(this)
            method = HttpMethod.Get
        }

        val response = HttpStatement(requestBlock, httpClient).execute()

        // Only 2xx statuses are read as a feed; all other statuses go to the shared error
        // resolver.
        return if (response.status.isSuccess()) {
            // Only reading the body is treated as a deserialization failure
            try {
                // A ContentConvertException from decoding becomes "Deserialization error". Any
                // other exception propagates to fetch and becomes "Unhandled networking
                // exception".
                val body: DatacoreFeed<DatacoreRole> = response.call.body()
                NetworkResponse.success(body)
            } catch (deserializationException: ContentConvertException) {
                Napier.e(
                    "Network response parsing failed with exception: ${deserializationException.message}\n${deserializationException.cause}"
                )
                val deserializationErrorMessage =
                    "Deserialization failed: ${deserializationException.message}\n${deserializationException.stackTraceToString()}"
                NetworkResponse.failure(
                    error = HttpError(
                        null,
                        "Deserialization error",
                        deserializationErrorMessage,
                        null,
                        deserializationException
                    )
                )
            }
        } else {
            // A null from mapError throws at the non-null assertion, and fetch then catches it
            // like any other exception.
            NetworkResponse.failure(Networking.completeErrorResolver.mapError(response)!!)
        }
    }
}
