/*
 * Fetches per-player statistics for one match from either of two backends and wraps the result in
 * a NetworkResponse. Each provider first writes the route into the URL builder it is given, builds
 * a Url, then sends a GET on Networking.ioDispatcher. Only the request line differs between the
 * two: on the HBL API the match and live flag travel as query parameters, while on Datacore they
 * are path segments. Both map a success status to a decoded feed, and map decode errors, error
 * statuses and other exceptions to failure results, so callers get a response object rather than
 * an exception (cancellation excepted).
 */
package ag.obraria.mobile.sdk.synergysports.network.stats

import io.ktor.serialization.ContentConvertException
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.ClientConfig.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.ClientConfig.HblApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchPlayerStats
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters
import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The params are read only inside the two provide methods, so one instance describes one match
 * request.
 */
internal class DatacoreMatchPlayerStatsUseCase(
    override val params: RequestParams,
) : NetworkRequest<DatacoreFeed<DatacoreMatchPlayerStats>>() {
    /**
     * The request path is statistics/person/match under the HBL base route, and the match is
     * chosen by the matchId query parameter.
     */
    override suspend fun provideHBLApiRequest(
        hblConfig: HblApiConfig,
        hblUrlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreMatchPlayerStats>> {
        // Always use base route here (we build path to statistics/person/match)
        IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf(
                "statistics",
                "person",
                "match",
            ),
            hblUrlBuilder,
        ).apply {
            // matchId is sent as given, with no check for an empty string.
            append("matchId", params.matchId)
            // live is added only when isLive is true, so a non-live request carries no live
            // parameter at all.
            if (params.isLive) {
                append("live", "true")
            }
        }

        // The URL is built only after the apply block, so it includes the path and parameters
        // written above.
        val route: Url = hblUrlBuilder.build()

        // The catch blocks below sit inside this withContext, so the value returned on the
        // caller's context is always a NetworkResponse, whether it is a success or a failure.
        return withContext(Networking.ioDispatcher) {
            try {
                val response: HttpResponse =
                    Networking.httpClient.get {
                        url {
                            protocol = route.protocol
                            host = route.host
                            // Protocol and host come from route, and the path comes from buildUrl.
                            // appendAll then copies every query parameter of route, including
                            // matchId and live, onto the outgoing URL.
                            RequestUrlBuilder.buildUrl(route, this).appendAll(route.parameters)
                        }
                        header(HttpHeaders.UserAgent, Networking.userAgent)
                        configureRequest()
                    }

                // A success status does not guarantee a readable body, which is why decoding has
                // its own try.
                if (response.status.isSuccess()) {
                    try {
                        NetworkResponse.success(
                            response.body<DatacoreFeed<DatacoreMatchPlayerStats>>(),
                        )
                    } catch (e: ContentConvertException) {
                        // Only ContentConvertException is caught here, and it becomes a
                        // "Deserialization error" failure. Other exceptions thrown while decoding
                        // reach the outer catch.
                        Napier.e("Network response parsing failed with exception: ${e.message}\n${e.cause}")
                        NetworkResponse.failure(
                            HttpError(
                                null,
                                "Deserialization error",
                                "Deserialization failed: ${e.message}\n${e.stackTraceToString()}",
                                null,
                                e,
                            ),
                        )
                    }
                } else {
                    // If mapError returns null, !! throws inside the try, and the outer catch
                    // turns that into the generic networking failure.
                    NetworkResponse.failure(
                        Networking.completeErrorResolver.mapError(response)!!,
                    )
                }
            } catch (t: Throwable) {
                // Cancellation is rethrown so that a cancelled coroutine stops instead of
                // reporting a failure result.
                if (t is CancellationException) throw t
                Napier.e("Network response completed with exception: ${t.message}\n${t.cause}")
                NetworkResponse.failure(
                    HttpError(
                        null,
                        "Unhandled networking exception",
                        "Network call failed: ${t.message}\n${t.stackTraceToString()}",
                        null,
                        t,
                    ),
                )
            }
        }
    }

    /**
     * Builds a Datacore request for handball match player stats.
     *
     * Path shape:
     * handball/o/:orgId/statistics/for/person/in/fixtures/:matchId[/live]
     */
    override suspend fun provideDatacoreApiRequest(
        dcConfig: DcClientConfig,
        dcUrlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreMatchPlayerStats>> {
        dcUrlBuilder.pathSegments = pathSegmentsOf(
            "handball", "o", dcConfig.orgId,
            "statistics", "for", "person", "in", "fixtures", params.matchId,
        )
        // The live segment goes after the match id. For example, with orgId 7 and matchId m1 the
        // path becomes handball/o/7/statistics/for/person/in/fixtures/m1/live.
        if (params.isLive) {
            dcUrlBuilder.pathSegments = dcUrlBuilder.pathSegments + "live"
        }
        // This runs after the path is final and before build, so whatever it writes to the builder
        // is part of route.
        applyPagingAndIncludes(dcUrlBuilder, params.matchId)

        val route: Url = dcUrlBuilder.build()

        return withContext(Networking.ioDispatcher) {
            try {
                val response: HttpResponse = Networking.httpClient.get {
                    url {
                        protocol = route.protocol
                        host = route.host
                        RequestUrlBuilder.buildUrl(route, this).appendAll(route.parameters)
                    }
                    header(HttpHeaders.UserAgent, Networking.userAgent)
                    configureRequest()
                }

                if (response.status.isSuccess()) {
                    try {
                        NetworkResponse.success(response.body<DatacoreFeed<DatacoreMatchPlayerStats>>())
                    } catch (e: ContentConvertException) {
                        // Handled the same way as on the HBL path: a decode failure becomes a
                        // failure response rather than a thrown exception.
                        Napier.e("Network response parsing failed with exception: ${e.message}\n${e.cause}")
                        NetworkResponse.failure(
                            HttpError(
                                null,
                                "Deserialization error",
                                "Deserialization failed: ${e.message}\n${e.stackTraceToString()}",
                                null,
                                e,
                            ),
                        )
                    }
                } else {
                    // Unlike the HBL path, any paging and includes applied above are already in
                    // route.parameters and are copied onto the request.
                    NetworkResponse.failure(Networking.completeErrorResolver.mapError(response)!!)
                }
            } catch (t: Throwable) {
                // The same rule as on the HBL path: rethrow cancellation and wrap every other
                // throwable in an HttpError.
                if (t is CancellationException) throw t
                Napier.e("Network response completed with exception: ${t.message}\n${t.cause}")
                NetworkResponse.failure(
                    HttpError(
                        null,
                        "Unhandled networking exception",
                        "Network call failed: ${t.message}\n${t.stackTraceToString()}",
                        null,
                        t,
                    ),
                )
            }
        }
    }

    /**
     * matchId and isLive feed both backends. paging and includes default to PagingParams(10) and
     * an empty list, and are passed on to applyPagingAndIncludes only on the Datacore path.
     */
    data class RequestParams(
        val matchId: String,
        val isLive: Boolean,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList(),
    ) : NetworkRequest.UseCaseParams
}
