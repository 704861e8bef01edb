/*
 * Builds and sends a GET request for a match's commentary, returned as a feed of comments. Each of
 * the two provide methods takes a config of a different type and a URLBuilder, sets the path and
 * matchId on that builder, builds the URL and passes it to Networking.get with configureRequest
 * applied. The HBL variant places matchId in a query parameter, and the Datacore variant places it
 * in the path under the org id.
 */
package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreComment
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters

import io.ktor.http.URLBuilder

internal class DatacoreMatchCommentaryUseCase(
    override val params: RequestParams,
) : NetworkRequest<DatacoreFeed<DatacoreComment>>() {

    /**
     * This path never reads params.paging or params.includes, so only matchId affects the request.
     */
    override suspend fun provideHBLApiRequest(
        config: ClientConfig.HblApiConfig,
        urlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreComment>> {
        // Base route + match/commentary, filtered by the match id
        IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf("match", "commentary"),
            urlBuilder
        )
            .append("matchId", params.matchId)

        // The URL must be built after matchId is appended, or the request would go out unfiltered.
        val requestConfig = urlBuilder.build()
        return Networking.get<DatacoreFeed<DatacoreComment>>(requestConfig) {
            configureRequest(this)
        }
    }

    override suspend fun provideDatacoreApiRequest(
        config: ClientConfig.DcClientConfig,
        urlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreComment>> {
        // Assigning pathSegments replaces any path the builder already held, so the final URL ends
        // in fixtures followed by matchId.
        urlBuilder.pathSegments =
            pathSegmentsOf(
                "handball",
                "o",
                config.orgId,
                "partners",
                "commentary",
                "fixtures",
                params.matchId
            )
        
        // Paging and includes are applied only after the path is set.
        applyPagingAndIncludes(urlBuilder, params.matchId)
        val requestConfig = urlBuilder.build()

        return Networking.get<DatacoreFeed<DatacoreComment>>(requestConfig) {
            configureRequest(this)
        }
    }

    /**
     * The defaults are PagingParams(1000) and no includes; of the two request paths, only the
     * Datacore one calls applyPagingAndIncludes.
     */
    internal data class RequestParams(
        val matchId: String,
        override val paging: PagingParams = PagingParams(1000),
        override val includes: List<Endpoint> = emptyList()
    ) : UseCaseParams
}
