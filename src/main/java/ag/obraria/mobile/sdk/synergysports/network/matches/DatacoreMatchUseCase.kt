package ag.obraria.mobile.sdk.synergysports.network.matches

import io.ktor.serialization.ContentConvertException
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError

import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.isSuccess

import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case for fetching the details of a single match, either from the HBL API
 * or from the Datacore fixtures endpoint.
 *
 * @property params Parameters including the match ID, paging and includes
 */
internal class DatacoreMatchUseCase(
    override val params: RequestParams
) : NetworkRequest<DatacoreFeed<DatacoreMatch>>() {

    /**
     * Builds and executes the match details request for the HBL API endpoint.
     *
     * Match IDs containing ":match:" are requested through the "srid" route.
     *
     * @param config HBL API-specific client configuration
     * @param url The prepared request URL builder
     * @return Match data wrapped in a [DatacoreFeed] inside a [NetworkResponse]
     */
    override suspend fun provideHBLApiRequest(config: ClientConfig.HblApiConfig, url: URLBuilder): Any? {
        // Ids that contain ":match:" take the "srid" variant of the match route, which is the base
        // route with "srid" appended. All other ids use the base route as it is.
        val matchId = params.matchId
        val base = hblApiBaseRoute + "match"
        url.pathSegments = if (matchId.contains(":match:")) {
            base + "srid"
        } else {
            base
        }

        url.parameters.append("matchId", matchId)
        // applyMatchId receives the raw id unchanged, including any ":match:" part.
        applyPagingAndIncludes(url, matchId)

        // The builder is turned into an immutable Url before the dispatcher switch. The request
        // block then only reads a fixed value.
        val route = url.build()
        // The request runs on the Networking dispatcher. The caller's context is restored when
        // withContext returns.
        return withContext(Networking.ioDispatcher) {
            fetchMatchFeed(route)
        }
    }

    /**
     * Builds and executes the match request against the Datacore fixtures endpoint
     * of the configured organization.
     *
     * @param config Datacore-specific client configuration
     * @param url The prepared request URL builder
     * @return Match data wrapped in a [DatacoreFeed] inside a [NetworkResponse]
     */
    override suspend fun provideDatacoreApiRequest(config: ClientConfig.DcClientConfig, url: URLBuilder): Any? {
        // The path is handball/o/{orgId}/fixtures/{matchId}. For orgId "7" and matchId "123" it
        // becomes handball/o/7/fixtures/123. Unlike the HBL route, this path is the same whatever
        // form the id takes.
        url.pathSegments = 
            pathSegmentsOf(
                "handball",
                "o",
                config.orgId,
                "fixtures",
                params.matchId
            )
        

        applyPagingAndIncludes(url, params.matchId)

        val route = url.build()
        return withContext(Networking.ioDispatcher) {
            fetchFixtures(route)
        }
    }

    /**
     * Request parameters for fetching a match's details.
     *
     * @property matchId The unique identifier of the match to fetch
     * @property paging Pagination parameters for the request
     * @property includes Optional list of additional data to include in the response
     */
    data class RequestParams(
        val matchId: String,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList()
    ) : NetworkRequest.UseCaseParams

    /** Performs the GET request for the HBL match route and maps the result or any failure. */
    private suspend fun fetchMatchFeed(
        requestUri: Url
    ): NetworkResponse<DatacoreFeed<DatacoreMatch>> = try {
        // Every outcome of the request or the body read becomes a NetworkResponse, including any
        // Throwable. Callers therefore get failures as values.
        val httpClient = Networking.httpClient
        val httpResponse: HttpResponse = httpClient.prepareRequest {
            url { MatchUrlConfigurator(requestUri)(this, it) }
            header(HttpHeaders.UserAgent, Networking.userAgent)
            // configureRequest runs after the user-agent header is added. The method is assigned
            // afterwards, so a method set inside configureRequest is overwritten with GET.
            configureRequest(this)
            method = HttpMethod.Get
        }.execute()
        // Bodies of unsuccessful responses are never deserialized. The error resolver builds the
        // failure from the raw response instead.
        if (!httpResponse.status.isSuccess()) {
            NetworkResponse.failure(
                Networking.completeErrorResolver.mapError(httpResponse)!!
            )
        } else {
            // Only the serialization exception type is caught here. Any other error while reading
            // the body falls through to the outer catch and is reported as an unhandled networking
            // exception.
            try {
                val responseBody = httpResponse.body<DatacoreFeed<DatacoreMatch>>()
                NetworkResponse.success(responseBody)
            } catch (ex: ContentConvertException) {
                // The log holds only the message and cause. The full stack trace goes into the
                // HttpError detail text.
                Napier.e("Network response parsing failed with exception: ${ex.message}\n${ex.cause}")
                NetworkResponse.failure(
                    HttpError(
                        null,
                        "Deserialization error",
                        "Deserialization failed: " +
                                "${ex.message}\n${ex.stackTraceToString()}",
                        null,
                        ex
                    )
                )
            }
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        Napier.e(
            "Network response completed with exception: " +
                    "${t.message}\n${t.cause}"
        )
        NetworkResponse.failure(
            HttpError(
                null,
                "Unhandled networking exception",
                "Network call failed: " +
                        "${t.message}\n${t.stackTraceToString()}",
                null,
                t
            )
        )
    }

    /** Performs the GET request for the Datacore fixtures route and maps the result or any failure. */
    private suspend fun fetchFixtures(
        requestUri: Url
    ): NetworkResponse<DatacoreFeed<DatacoreMatch>> = try {
        // This function matches fetchMatchFeed except for the URL configurator, so a change to the
        // error mapping must be made in both.
        val httpClient = Networking.httpClient
        val httpResponse: HttpResponse = httpClient.prepareRequest {
            url { FixturesUrlConfigurator(requestUri)(this, it) }
            header(HttpHeaders.UserAgent, Networking.userAgent)
            configureRequest(this)
            method = HttpMethod.Get
        }.execute()
        if (!httpResponse.status.isSuccess()) {
            NetworkResponse.failure(
                Networking.completeErrorResolver.mapError(httpResponse)!!
            )
        } else {
            try {
                val responseBody = httpResponse.body<DatacoreFeed<DatacoreMatch>>()
                NetworkResponse.success(responseBody)
            } catch (ex: ContentConvertException) {
                Napier.e("Network response parsing failed with exception: ${ex.message}\n${ex.cause}")
                NetworkResponse.failure(
                    HttpError(
                        null,
                        "Deserialization error",
                        "Deserialization failed: " +
                                "${ex.message}\n${ex.stackTraceToString()}",
                        null,
                        ex
                    )
                )
            }
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        Napier.e(
            "Network response completed with exception: " +
                    "${t.message}\n${t.cause}"
        )
        NetworkResponse.failure(
            HttpError(
                null,
                "Unhandled networking exception",
                "Network call failed: " +
                        "${t.message}\n${t.stackTraceToString()}",
                null,
                t
            )
        )
    }
}
