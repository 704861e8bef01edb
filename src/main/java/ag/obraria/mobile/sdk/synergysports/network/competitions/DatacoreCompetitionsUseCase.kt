/*
 * Fetches the competitions feed from one of two backends and returns it wrapped in a
 * NetworkResponse. The HBL path builds the request itself on the IO dispatcher and turns
 * non-success statuses, body conversion failures and any other thrown exception into failure
 * responses carrying an HttpError. The Datacore path only sets an organisation-scoped path and
 * hands the URL to Networking.get. Both paths call the inherited configureRequest on the request
 * being built, and both overwrite the path segments of the URLBuilder they receive.
 */
package ag.obraria.mobile.sdk.synergysports.network.competitions

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.RequestUrlBuilder
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreCompetition
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError
import obraria.mobile.sdk.synergysports.model.common.PagingParams

import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException

import kotlinx.coroutines.withContext

internal class DatacoreCompetitionsUseCase(
    override val params: RequestParams = RequestParams(),
) : NetworkRequest<DatacoreFeed<DatacoreCompetition>>() {
    /**
     * Defaults to PagingParams(10) and no includes, so a no-argument RequestParams() is a complete
     * parameter set.
     */
    data class RequestParams(
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList()
    ) : UseCaseParams

    override suspend fun provideHBLApiRequest(
        config: ClientConfig.HblApiConfig,
        urlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreCompetition>> {
        // Assigning replaces the builder's whole path rather than appending to it, so any path
        // already on urlBuilder is discarded.
        urlBuilder.pathSegments = hblApiBaseRoute + listOf("competition")
        val requestUrl = urlBuilder.build()
        // Everything inside runs on the IO dispatcher; the result, success or failure, is returned
        // from this block.
        return withContext(Networking.ioDispatcher) {
            runCatching {
                val client = Networking.httpClient
                val response =
                    client.get {
                        url {
                            protocol = requestUrl.protocol
                            host = requestUrl.host
                            // Only the protocol and host are set directly here; port, path and
                            // query of requestUrl are copied through buildUrl.
                            RequestUrlBuilder.buildUrl(requestUrl, this).appendAll(requestUrl.parameters)
                        }
                        header(HttpHeaders.UserAgent, Networking.userAgent)
                        configureRequest()
                    }
                // Non-2xx responses return early via the labelled return and never reach body
                // decoding; if mapError returns null, the !! throws inside runCatching and the
                // failure comes from getOrElse instead.
                if (!response.status.isSuccess()) {
                    return@withContext NetworkResponse.failure(
                        Networking.completeErrorResolver
                            .mapError(response)!!
                    )
                }
                // Only conversion failures count as deserialization errors; anything else reaches the outer handler.
                try {
                    // The explicit type argument makes body() decode into
                    // DatacoreFeed<DatacoreCompetition>.
                    NetworkResponse.success<DatacoreFeed<DatacoreCompetition>>(response.body())
                } catch (ex: ContentConvertException) {
                    Napier.e("Network response parsing failed with exception: ${ex.message}\n${ex.cause}")
                    NetworkResponse.failure(
                        HttpError(
                            null,
                            "Deserialization error",
                            "Deserialization failed: ${ex.message}\n${ex.stackTraceToString()}",
                            null,
                            ex,
                        )
                    )
                }
            }
                .getOrElse { ex ->
                    Napier.e("Network response completed with exception: ${ex.message}\n${ex.cause}")
                    // Covers exceptions from sending the request or from the error resolver;
                    // status and the fourth field are null because no usable response is
                    // available.
                    NetworkResponse.failure(
                        HttpError(
                            null,
                            "Unhandled networking exception",
                            "Network call failed: ${ex.message}\n${ex.stackTraceToString()}",
                            null,
                            ex,
                        )
                    )
                }
        }
    }

    override suspend fun provideDatacoreApiRequest(
        config: ClientConfig.DcClientConfig,
        urlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreCompetition>> {
        // For example, orgId "abc" yields the path handball/o/abc/competitions.
        urlBuilder.pathSegments = pathSegmentsOf("handball", "o", config.orgId, "competitions")
        val requestUrl = urlBuilder.build()
        // Sending, status handling and decoding are left to Networking.get; only configureRequest
        // is added here.
        return Networking.get<DatacoreFeed<DatacoreCompetition>>(requestUrl) { configureRequest() }
    }
}
