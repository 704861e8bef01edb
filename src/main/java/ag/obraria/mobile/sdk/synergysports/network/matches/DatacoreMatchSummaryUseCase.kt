/*
 * Fetches the summary of one handball match and returns it as a NetworkResponse wrapping a
 * DatacoreFeed of DatacoreMatchSummary. Each provider method writes its backend's route into the
 * given URLBuilder, builds a Url from it and passes that Url to requestHblSummary on the
 * networking IO dispatcher. A configurator copies the Url onto the outgoing Ktor request, which is
 * sent as a GET with the shared user agent. The response becomes a success, a resolved HTTP error,
 * or an HttpError for decoding and other failures.
 */
package ag.obraria.mobile.sdk.synergysports.network.matches

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.util.reflect.TypeInfo
import io.ktor.http.isSuccess
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.ClientConfig.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.ClientConfig.HblApiConfig
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchSummary
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters
import obraria.mobile.sdk.synergysports.model.common.PagingParams

import io.ktor.http.isSuccess
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.serialization.ContentConvertException

import kotlin.reflect.typeOf

import kotlinx.coroutines.withContext

import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException

internal class DatacoreMatchSummaryUseCase(
    override val params: RequestParams
) : NetworkRequest<DatacoreFeed<DatacoreMatchSummary>>() {
    /**
     * Only matchId is required; paging defaults to PagingParams(10) and includes to an empty list.
     */
    data class RequestParams(
        val matchId: String,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = listOf()
    ) : NetworkRequest.UseCaseParams

    /**
     * Builds the route from hblApiBaseRoute and the segments match and summary, then appends
     * matchId to the builder that IdParameters.buildParameters returns; this path does not apply
     * paging or includes, and it does not read args.
     */
    override suspend fun provideHBLApiRequest(
        args: HblApiConfig,
        requestBuilder: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreMatchSummary>> {
        IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf("match", "summary"),
            requestBuilder
        ).append("matchId", params.matchId)

        // The Url is built before the dispatcher switch, so the configurator gets a fixed Url and
        // not the builder.
        val url = requestBuilder.build()

        return withContext(Networking.ioDispatcher) {
            requestHblSummary(url, SummaryUrlConfigurator(url))
        }

    }

    /**
     * Replaces any path already on the builder; for orgId "7" and matchId "m1", the segments are
     * handball, o, 7, fixtures, m1, summary, live.
     */
    override suspend fun provideDatacoreApiRequest(
        args: DcClientConfig, requestBuilder: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreMatchSummary>> {
        requestBuilder.pathSegments = 
            pathSegmentsOf("handball", "o", args.orgId, "fixtures", params.matchId, "summary", "live")
        

        applyPagingAndIncludes(requestBuilder, params.matchId)

        val url = requestBuilder.build()

        return withContext(Networking.ioDispatcher) {
            requestHblSummary(url, LiveUrlConfigurator(url))
        }
    }

    /**
     * Sends the request for [url] and turns the response into a [NetworkResponse].
     *
     * A successful status yields the decoded [DatacoreFeed] of [DatacoreMatchSummary]; any other
     * status is passed to the networking error resolver. Decoding failures and any other exception
     * are logged and returned as an [HttpError].
     *
     * @param url The built URL of the request.
     * @param urlConfigurator Applies [url] to the URL of the outgoing request.
     * @return The decoded feed on success, otherwise a failure holding the error.
     */
    private suspend fun requestHblSummary(
        url: Url,
        urlConfigurator: (URLBuilder, URLBuilder) -> Unit
    ): NetworkResponse<DatacoreFeed<DatacoreMatchSummary>> {
        return try {
            val client = Networking.httpClient
            val builder = HttpRequestBuilder()
            // Ktor passes the same URLBuilder as the receiver and as the argument, so both
            // configurator parameters are one builder.
            builder.url { urlConfigurator(this, it) }
            builder.header(HttpHeaders.UserAgent, Networking.userAgent)
            configureRequest(builder)
            // The method is set after configureRequest, so the request is a GET whatever that call
            // changes.
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, client).execute()
            // Only 2xx statuses count as success; a 404, for example, goes to the error resolver,
            // and a null from mapError throws and lands in the outer catch.
            if (!response.status.isSuccess()) {
                NetworkResponse.failure(Networking.completeErrorResolver.mapError(response)!!)
            } else {
                try {
                    // The generic type is optional for decoding; fall back to the raw class if it can't be built
                    val type = try {
                        typeOf<DatacoreFeed<DatacoreMatchSummary>>()
                    } catch (ignored: Throwable) {
                        null
                    }
                    // Decodes with the full generic type when typeOf succeeded; a null body fails
                    // the cast and is handled by the outer catch, not the deserialization branch.
                    val payload = response.call.bodyNullable(
                        TypeInfo(DatacoreFeed::class, type)
                    ) as DatacoreFeed<DatacoreMatchSummary>
                    NetworkResponse.success(payload)
                } catch (throwable: ContentConvertException) {
                    Napier.e("Network response parsing failed with exception: ${throwable.message}\n${throwable.cause}")

                    NetworkResponse.failure(
                        HttpError(
                            null,
                            "Deserialization error",
                            "Deserialization failed: ${throwable.message}\n${throwable.stackTraceToString()}",
                            null,
                            throwable
                        )
                    )
                }
            }
        } catch (throwable: Throwable) {
            // Without this rethrow, the Throwable catch would turn coroutine cancellation into an
            // ordinary failure result.
            if (throwable is CancellationException) throw throwable
            // Every other failure is logged and returned as a failure; this method throws only on cancellation.
            Napier.e("Network response completed with exception: ${throwable.message}\n${throwable.cause}")
            NetworkResponse.failure(
                HttpError(
                    null,
                    "Unhandled networking exception",
                    "Network call failed: ${throwable.message}\n${throwable.stackTraceToString()}",
                    null,
                    throwable
                )
            )
        }
    }
}
