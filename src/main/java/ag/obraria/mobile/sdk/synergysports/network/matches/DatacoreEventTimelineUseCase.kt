/*
 * Fetches the play-by-play event feed of one match, decoded as DatacoreFeed<DatacoreEvent>, from
 * either of two backends. The HBL variant builds a match/playbyplay route under hblApiBaseRoute
 * and passes the match id as a query parameter. The Datacore variant puts the org id and match id
 * into the path instead. In both, the isLive flag adds a live marker, and the URL is finished
 * before Networking.get sends it with configureRequest applied.
 */
package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreEvent
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters

import io.ktor.http.URLBuilder

internal class DatacoreEventTimelineUseCase(
    override val params: RequestParams,
) : NetworkRequest<DatacoreFeed<DatacoreEvent>>() {
    // =========================================================================
    // Implementations
    // =========================================================================
    override suspend fun provideHBLApiRequest(
        clientConfig: ClientConfig.HblApiConfig,
        urlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreEvent>> {
        IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf(
                "match",
                "playbyplay",
            ),
            urlBuilder,
        ).apply {
            append("matchId", params.matchId)
            // Non-live requests leave the live parameter out entirely rather than sending false.
            if (params.isLive) {
                append("live", "true")
            }
        }

        // The URL is built only after the parameters are appended, so the request carries them.
        return Networking.get<DatacoreFeed<DatacoreEvent>>(urlBuilder.build()) {
            configureRequest(this)
        }
    }

    override suspend fun provideDatacoreApiRequest(
        clientConfig: ClientConfig.DcClientConfig,
        urlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreEvent>> {
        // This assignment replaces any existing path; for example, orgId "42" and matchId "m1"
        // give handball/o/42/fixtures/m1/playbyplay.
        urlBuilder.pathSegments =
            pathSegmentsOf("handball", "o", clientConfig.orgId, "fixtures", params.matchId, "playbyplay")
        if (params.isLive) {
            // Live requests get one more segment, ending the path in playbyplay/live.
            urlBuilder.pathSegments = urlBuilder.pathSegments + "live"
        }
        // This runs after the path is final, just before the URL is built.
        applyPagingAndIncludes(urlBuilder, params.matchId)

        return Networking.get<DatacoreFeed<DatacoreEvent>>(urlBuilder.build()) {
            configureRequest(this)
        }
    }

    // =========================================================================
    // Request params
    // =========================================================================

    internal data class RequestParams(
        val matchId: String,
        val isLive: Boolean,
        override val paging: PagingParams = PagingParams(1000),
        override val includes: List<Endpoint> = emptyList(),
    ) : NetworkRequest.UseCaseParams
}
