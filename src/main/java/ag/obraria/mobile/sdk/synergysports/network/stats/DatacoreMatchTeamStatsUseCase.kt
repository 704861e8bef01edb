/*
 * Fetches the team statistics of one match from either the HBL API or the Datacore API, and wraps
 * the outcome in a NetworkResponse instead of throwing. Each provider method builds the path and
 * query on the URLBuilder it is given from params, then freezes it into a Url with build(). It
 * then sends a GET on Networking.ioDispatcher through the shared httpClient, using
 * AltUrlConfigurator to copy the built route into the request. Non-2xx statuses go through
 * completeErrorResolver, and body decoding failures become a "Deserialization error" HttpError.
 * Any other throwable except cancellation becomes an "Unhandled networking exception" HttpError.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchTeamStats
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters

import io.github.aakira.napier.Napier

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException

import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case for fetching the team statistics of a match.
 */
internal class DatacoreMatchTeamStatsUseCase(override val params: RequestParams) : NetworkRequest<DatacoreFeed<DatacoreMatchTeamStats>>() {
    override suspend fun provideHBLApiRequest(
        hblApiConfig: ClientConfig.HblApiConfig,
        urlBuilder: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreMatchTeamStats>> {
        // The matchId and live values must be appended before urlBuilder.build() below, or they
        // would be missing from route.
        val parameters = IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf("statistics", "entity", "match"),
            urlBuilder)

        parameters.append("matchId", params.matchId)
        // When isLive is false, no live parameter is sent at all, rather than live=false.
        if (params.isLive) {
            parameters.append("live", "true")
        }

        // The route is a snapshot of urlBuilder at this point, so the request uses exactly the
        // path and query assembled above.
        val route = urlBuilder.build()
        // The whole call, including body decoding, runs on the IO dispatcher. Each outcome leaves
        // through return@withContext, so this block's value is the method's result.
        return withContext(Networking.ioDispatcher) {
            try {
                val client = Networking.httpClient
                val response = client.get {
                    // The request's own builder gets the protocol, host and query parameters of
                    // route.
                    url { AltUrlConfigurator(route)(this, it) }
                    header(HttpHeaders.UserAgent, Networking.userAgent)
                    configureRequest(this)
                }

                if (!response.status.isSuccess()) {
                    val errorMapper = Networking.completeErrorResolver
                    return@withContext NetworkResponse.failure(errorMapper.mapError(response)!!)
                }

                // Only a failure while decoding the body counts as a deserialization error
                try {
                    // The expected type fixes the deserialization target, so a body that does not
                    // match DatacoreFeed<DatacoreMatchTeamStats> raises ContentConvertException
                    // here.
                    val parsedBody: DatacoreFeed<DatacoreMatchTeamStats> = response.body()
                    return@withContext NetworkResponse.success(parsedBody)
                } catch (exception: ContentConvertException) {
                    Napier.e("Network response parsing failed with exception: ${exception.message}\n${exception.cause}")
                    val error = HttpError(null, "Deserialization error", "Deserialization failed: ${exception.message}\n${exception.stackTraceToString()}", null, exception)
                    return@withContext NetworkResponse.failure(error)
                }
            } catch (throwable: Throwable) {
                // Rethrowing keeps coroutine cancellation working. Without this line, a cancelled
                // caller would receive a failure response and the cancellation would be swallowed.
                if (throwable is CancellationException) throw throwable
                Napier.e("Network response completed with exception: ${throwable.message}\n${throwable.cause}")
                val error = HttpError(null, "Unhandled networking exception", "Network call failed: ${throwable.message}\n${throwable.stackTraceToString()}", null, throwable)
                return@withContext NetworkResponse.failure(error)
            }
        }
    }

    /**
     * The URL shape differs from the HBL method, but the request, error mapping and decoding steps
     * are the same.
     */
    override suspend fun provideDatacoreApiRequest(
        dcConfig: ClientConfig.DcClientConfig,
        urlBuilder: URLBuilder
    ): NetworkResponse<*> {
        // Assigning pathSegments replaces any path already on the builder. For orgId "org1" and
        // matchId "m7", this yields /handball/o/org1/statistics/for/entity/in/fixtures/m7.
        urlBuilder.pathSegments = pathSegmentsOf("handball", "o", dcConfig.orgId, "statistics", "for", "entity", "in", "fixtures", params.matchId)

        if (params.isLive) {
            // Here live is a trailing path segment, for example .../fixtures/m7/live, whereas the
            // HBL request sends it as a query parameter.
            urlBuilder.pathSegments = urlBuilder.pathSegments + "live"
        }

        // Paging and includes go in after the path is final and before build(), so they are part
        // of route. Only this Datacore method calls it, not the HBL one.
        applyPagingAndIncludes(urlBuilder, params.matchId)

        val route = urlBuilder.build()
        return withContext(Networking.ioDispatcher) {
            try {
                val client = Networking.httpClient
                val response = client.get {
                    url { AltUrlConfigurator(route)(this, it) }
                    header(HttpHeaders.UserAgent, Networking.userAgent)
                    configureRequest(this)
                }

                if (!response.status.isSuccess()) {
                    val errorMapper = Networking.completeErrorResolver
                    return@withContext NetworkResponse.failure(errorMapper.mapError(response)!!)
                }

                // Only a failure while decoding the body counts as a deserialization error
                try {
                    val parsedBody: DatacoreFeed<DatacoreMatchTeamStats> = response.body()
                    return@withContext NetworkResponse.success(parsedBody)
                } catch (exception: ContentConvertException) {
                    Napier.e("Network response parsing failed with exception: ${exception.message}\n${exception.cause}")
                    val error = HttpError(null, "Deserialization error", "Deserialization failed: ${exception.message}\n${exception.stackTraceToString()}", null, exception)
                    return@withContext NetworkResponse.failure(error)
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                Napier.e("Network response completed with exception: ${throwable.message}\n${throwable.cause}")
                val error = HttpError(null, "Unhandled networking exception", "Network call failed: ${throwable.message}\n${throwable.stackTraceToString()}", null, throwable)
                return@withContext NetworkResponse.failure(error)
            }
        }
    }

    /**
     * When not given, paging defaults to PagingParams(10) and includes to an empty list. matchId
     * is used unchanged as a path segment in the Datacore request and as a query value in the HBL
     * request.
     */
    data class RequestParams(val matchId: String, val isLive: Boolean, override val paging: PagingParams = PagingParams(10), override val includes: List<Endpoint> = listOf()) : NetworkRequest.UseCaseParams
}
