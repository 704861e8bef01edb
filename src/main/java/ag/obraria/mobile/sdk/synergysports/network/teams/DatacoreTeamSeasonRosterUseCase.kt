/*
 * Fetches a season roster as a DatacoreFeed of DatacoreSeasonRoster, with one request builder for
 * each of two backends. The HBL builder uses a fixed route with seasonId as a query parameter. The
 * Datacore builder puts the org, season and optional team into the path, then adds paging and
 * includes. Both send a GET through Networking with configureRequest applied.
 */
package ag.obraria.mobile.sdk.synergysports.network.teams

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.ClientConfig.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.ClientConfig.HblApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonRoster

import io.ktor.http.URLBuilder

internal class DatacoreTeamSeasonRosterUseCase(
    override val params: RequestParams
) : NetworkRequest<DatacoreFeed<DatacoreSeasonRoster>>() {

    override suspend fun provideHBLApiRequest(
        config: HblApiConfig,
        url: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreSeasonRoster>> {
        // Assigning replaces any segments already on the builder rather than appending to them.
        url.pathSegments = hblApiBaseRoute + listOf("season", "roster")
        // Only seasonId is sent on this route; teamId is not used.
        url.parameters.append("seasonId", params.seasonId)

        return Networking.get<DatacoreFeed<DatacoreSeasonRoster>>(url.build()) { configureRequest(this) }
    }

    override suspend fun provideDatacoreApiRequest(
        config: DcClientConfig,
        url: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreSeasonRoster>> {
        // handball/o/{org}/seasons/{season}[/entities/{team}]/roster
        url.pathSegments = pathSegmentsOf("handball", "o", config.orgId, "seasons", params.seasonId)
        // A null, empty or blank teamId drops the entities segment, so the path ends
        // seasons/S1/roster instead of seasons/S1/entities/T1/roster.
        if (!params.teamId.isNullOrBlank()) {
            url.pathSegments += "entities"
            url.pathSegments += params.teamId
        }
        url.pathSegments += "roster"
        applyPagingAndIncludes(url, params.seasonId, params.teamId)

        return Networking.get<DatacoreFeed<DatacoreSeasonRoster>>(url.build()) { configureRequest(this) }
    }

    /**
     * A null or blank teamId changes only the Datacore path; the HBL request is the same either
     * way.
     */
    data class RequestParams(
        val seasonId: String,
        val teamId: String?,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList()
    ) : NetworkRequest.UseCaseParams
}
