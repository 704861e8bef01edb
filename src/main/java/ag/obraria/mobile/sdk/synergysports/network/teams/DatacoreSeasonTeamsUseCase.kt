/*
 * Fetches the teams of one season from either of two backends, decoding both replies into
 * DatacoreFeed<DatacoreSeasonTeam>. Each provider replaces the path on the URLBuilder it receives,
 * adds the season filter and sends a GET through Networking with configureRequest applied. HBL
 * passes the season as a query parameter, while Datacore puts it in the path and also applies
 * paging and includes.
 */
package ag.obraria.mobile.sdk.synergysports.network.teams

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.HblApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonTeam
import io.ktor.http.URLBuilder

internal class DatacoreSeasonTeamsUseCase(
    override val params: RequestParams
) : NetworkRequest<DatacoreFeed<DatacoreSeasonTeam>>() {
    override suspend fun provideHBLApiRequest(
        config: HblApiConfig,
        url: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreSeasonTeam>> {
        // HBL route: base segments followed by season/entities, filtered by season id
        url.pathSegments = hblApiBaseRoute + listOf("season", "entities")
        // append adds a value rather than replacing one, so a seasonId already on the builder
        // would stay as a second value.
        url.parameters.append("seasonId", params.seasonId)
        return Networking.get<DatacoreFeed<DatacoreSeasonTeam>>(url) {
            configureRequest(this)
        }
    }

    override suspend fun provideDatacoreApiRequest(
        config: DcClientConfig,
        url: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreSeasonTeam>> {
        // For example, orgId "org1" and seasonId "s1" give the path
        // handball/o/org1/seasons/s1/entities.
        url.pathSegments = pathSegmentsOf(
            "handball",
            "o",
            config.orgId,
            "seasons",
            params.seasonId,
            "entities"
        )
        // Only this route applies paging and includes from params; the HBL route sends seasonId
        // alone.
        applyPagingAndIncludes(url, params.seasonId)
        return Networking.get<DatacoreFeed<DatacoreSeasonTeam>>(url) {
            configureRequest(this)
        }
    }

    /**
     * When only seasonId is given, paging defaults to PagingParams(10) and no related endpoints
     * are included.
     */
    data class RequestParams(
        val seasonId: String,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList()
    ) : NetworkRequest.UseCaseParams

}
