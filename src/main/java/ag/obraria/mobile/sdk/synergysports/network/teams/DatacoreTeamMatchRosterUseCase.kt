/*
 * Fetches the roster of one match as a DatacoreFeed of DatacoreMatchRoster from one of two
 * backends, the HBL API or the Datacore API, each with its own URL layout. Each provider method
 * first fills the given URLBuilder with path and parameters, builds it, and only then switches to
 * Networking.ioDispatcher to call the shared fetchFeed. fetchFeed issues a GET request and folds
 * every outcome into a NetworkResponse: a parsed body, a mapped HTTP error or an HttpError
 * wrapping a thrown exception. Coroutine cancellation is the only exception it lets escape.
 */
package ag.obraria.mobile.sdk.synergysports.network.teams

import io.ktor.serialization.ContentConvertException
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchRoster
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters
import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

internal class DatacoreTeamMatchRosterUseCase(
    override val params: RequestParams,
) : NetworkRequest<DatacoreFeed<DatacoreMatchRoster>>() {

    /**
     * Only matchId is required; paging defaults to PagingParams(10) and includes default to an
     * empty list.
     */
    data class RequestParams(
        val matchId: String,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList(),
    ) : NetworkRequest.UseCaseParams

    /**
     * Obtains Roster information for a given match
     */
    override suspend fun provideHBLApiRequest(
        hblConfig: ClientConfig.HblApiConfig,
        url: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreMatchRoster>> {

        // Writes the route from hblApiBaseRoute plus the "match" and "roster" segments into url,
        // then adds matchId as a parameter under that same name.
        IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf("match", "roster"),
            url
        ).append("matchId", params.matchId)

        // Building must come after the path and parameters are set, because later changes to url
        // would not reach finalUrl.
        val finalUrl = url.build()

        return withContext(Networking.ioDispatcher) {
            return@withContext fetchFeed(finalUrl)
        }
    }

    private suspend fun fetchFeed(finalUrl: Url): NetworkResponse<DatacoreFeed<DatacoreMatchRoster>> {
        return try {
            val httpClient = Networking.httpClient
            val response =
                httpClient.get {
                    // Rebuilds the request URL from finalUrl: protocol and host are copied,
                    // RequestUrlBuilder supplies the rest, and every query parameter of finalUrl
                    // is appended.
                    url {
                        protocol = finalUrl.protocol
                        host = finalUrl.host
                        RequestUrlBuilder.buildUrl(finalUrl, this).appendAll(finalUrl.parameters)
                    }
                    header(HttpHeaders.UserAgent, Networking.userAgent)
                    // Runs after the User-Agent header is set, so whatever configureRequest adds
                    // is applied last.
                    configureRequest(this)
                }
            if (response.status.isSuccess()) {
                // Only body parsing failures are reported as deserialization errors
                try {
                    // Only a ContentConvertException from this conversion is caught here; any
                    // other exception falls through to the outer catch.
                    val datacore: DatacoreFeed<DatacoreMatchRoster> = response.body()
                    NetworkResponse.success(datacore)
                } catch (deserialization: ContentConvertException) {
                    Napier.e("Network response parsing failed with exception: ${deserialization.message}\n${deserialization.cause}")
                    NetworkResponse.failure(
                        HttpError(
                            null,
                            "Deserialization error",
                            "Deserialization failed: ${deserialization.message}\n${deserialization.stackTraceToString()}",
                            null,
                            deserialization
                        )
                    )
                }
            } else {
                // If mapError returns null, the assertion throws inside the try, and the outer
                // catch reports it as an unhandled networking exception.
                NetworkResponse.failure(Networking.completeErrorResolver.mapError(response)!!)
            }
        } catch (networkingExc: Throwable) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into a failure
            // response.
            if (networkingExc is CancellationException) throw networkingExc
            Napier.e("Network response completed with exception: ${networkingExc.message}\n${networkingExc.cause}")
            NetworkResponse.failure(
                HttpError(
                    null,
                    "Unhandled networking exception",
                    "Network call failed: ${networkingExc.message}\n${networkingExc.stackTraceToString()}",
                    null,
                    networkingExc
                )
            )
        }
    }
    override suspend fun provideDatacoreApiRequest(
        config: ClientConfig.DcClientConfig,
        url: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreMatchRoster>> {
        // Assigning pathSegments replaces any existing path, giving
        // handball/o/{orgId}/fixtures/{matchId}/roster.
        url.pathSegments = pathSegmentsOf("handball", "o", config.orgId, "fixtures", params.matchId, "roster")
        applyPagingAndIncludes(url, params.matchId)

        val finalUrl = url.build()

        return withContext(Networking.ioDispatcher) {
            return@withContext fetchFeed(finalUrl)
        }
    }
}
