package ag.obraria.mobile.sdk.synergysports.network.teams

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreH2H
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest.UseCaseParams
import ag.obraria.mobile.sdk.synergysports.network.common.Networking

import io.ktor.client.request.get
import io.ktor.http.URLBuilder

import kotlinx.coroutines.withContext

/**
 * Queries head-to-head results for two teams; each backend builds its own URL from the same
 * params.
 */
internal class HeadToHeadUseCase(override val params: RequestParams) : NetworkRequest<DatacoreFeed<DatacoreH2H>>() {

    override suspend fun provideHBLApiRequest(config: ClientConfig.HblApiConfig, urlBuilder: URLBuilder): Any? {
        // team1 is sent as the home side and team2 as the away side, so swapping them changes the
        // query.
        urlBuilder.pathSegments = hblApiBaseRoute + listOf("headtohead")
        urlBuilder.parameters.append("teamIdHome", params.team1Id)
        urlBuilder.parameters.append("teamIdAway", params.team2Id)
        // An empty list adds no competitionId at all rather than an empty value. Ids are
        // comma-joined, e.g. ["7","9"] -> "7,9". This route never sends seasonIds.
        if (params.competitionIds.isNotEmpty()) {
            urlBuilder.parameters.append("competitionId", params.competitionIds.joinToString(","))
        }

        // The URL is finished before switching to the IO dispatcher, so only the call and parsing
        // run there.
        val request = urlBuilder.build()
        return Networking.get<DatacoreFeed<DatacoreH2H>>(request) { configureRequest() }
    }

    override suspend fun provideDatacoreApiRequest(config: ClientConfig.DcClientConfig, urlBuilder: URLBuilder): Any? {
        // Both team ids go into the path in this order, after the fixed "entities" segment.
        urlBuilder.pathSegments = pathSegmentsOf(
            "handball",
            "o",
            config.orgId,
            "headToHead",
            "fixtures",
            "entities",
            params.team1Id,
            params.team2Id
        )

        val parameters = urlBuilder.parameters
        if (params.seasonIds.isNotEmpty()) {
            parameters.append("seasonIds", params.seasonIds.joinToString(","))
        }
        if (params.competitionIds.isNotEmpty()) {
            parameters.append("competitionIds", params.competitionIds.joinToString(","))
        }
        // Paging is appended after the optional filters.
        applyPagingAndIncludes(urlBuilder, params.team1Id, params.team2Id)

        val request = urlBuilder.build()
        return Networking.get<DatacoreFeed<DatacoreH2H>>(request) { configureRequest() }
    }

    /**
     * Request parameters for a head-to-head query between two teams
     *
     * @property team1Id          the id of the first team reference
     * @property team2Id          the id of the second team reference
     * @property competitionIds   the list of competitionIds. This parameter will filter the results based on competition ids
     * @property seasonIds        the list of seasonIds. This parameter will filter the results based on season ids
     * @property paging           the paging information for the request
     * @property includes         the endpoints to include in the request
     */
    data class RequestParams(val team1Id: String,
                             val team2Id: String,
                             val competitionIds: List<String> = emptyList(),
                             val seasonIds: List<String> = emptyList(),
                             override val paging: PagingParams = PagingParams(10),
                             override val includes: List<Endpoint> = emptyList()) : UseCaseParams
}
