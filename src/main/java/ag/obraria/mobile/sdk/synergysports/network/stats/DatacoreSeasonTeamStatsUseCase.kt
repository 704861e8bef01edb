/*
 * Builds and runs a GET for season-level team statistics against either the HBL API or the
 * Datacore API, decoding both into a feed of DatacoreSeasonTeamStats. The HBL path uses the shared
 * base route with statistics/entity/season segments, a season id and an optional statistics
 * filter. The Datacore path writes its own path from the client's org id and season id, then adds
 * fields, an optional entity id, and paging and includes. Both paths read the same RequestParams
 * and finish with the same typed request.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.ClientConfig.HblApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest.UseCaseParams
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonTeamStats
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters
import io.ktor.http.URLBuilder

/**
 * The season, optional team and stat types in params are read by both request builders below.
 */
internal class DatacoreSeasonTeamStatsUseCase(
    override val params: RequestParams
) : NetworkRequest<DatacoreFeed<DatacoreSeasonTeamStats>>() {

    override suspend fun provideHBLApiRequest(clientConfig: HblApiConfig, urlBuilder: URLBuilder): Any? {
        val requestUrl = IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf("statistics", "entity", "season"),
            urlBuilder
        )

        // Add required parameters
        requestUrl.append("seasonId", params.seasonId)

        // With no stat types the statistics parameter is left out; two types whose serial names
        // are a and b give "a,b".
        if (params.statTypes.isNotEmpty()) {
            requestUrl.append("statistics",
                params.statTypes.joinToString(",") { it.serialName })
        }

        // Runs the request for the built URL on the networking dispatcher
        return Networking.get<DatacoreFeed<DatacoreSeasonTeamStats>>(urlBuilder) { configureRequest() }
    }

    override suspend fun provideDatacoreApiRequest(
        clientConfig: DcClientConfig,
        urlBuilder: URLBuilder
    ): Any? {
        // Assigning pathSegments replaces whatever path the builder already held, so the org id
        // and season id sit in the path, not the query.
        urlBuilder.pathSegments =
            pathSegmentsOf(
                "handball",
                "o",
                clientConfig.orgId,
                "statistics",
                "for",
                "entity",
                "in",
                "seasons",
                params.seasonId
            )
        

        // Add required parameters
        val requestUrl = urlBuilder.parameters

        // The base non-optional fields are always sent; each stat type adds one "statistics(name)"
        // entry, so an empty list requests only the base fields.
        var fields = DatacoreSeasonTeamStats.nonOptionalSerialFieldsWithoutStatistics +
                params.statTypes.map { "statistics(${it.serialName})" }
        requestUrl.append("fields", fields .joinToString(","))
        // With a null teamId no entityId parameter is sent.
        params.teamId?.let {
            requestUrl.append("entityId", it)
        }

        applyPagingAndIncludes(
            urlBuilder,
            params.seasonId,
            params.teamId,
        )

        // Runs the request for the built URL on the networking dispatcher
        return Networking.get<DatacoreFeed<DatacoreSeasonTeamStats>>(urlBuilder) { configureRequest() }
    }

    /**
     * Paging defaults to PagingParams(10) and includes to empty; teamId has no default, so callers
     * must pass null explicitly.
     */
    data class RequestParams(
        val seasonId: String,
        val teamId: String?,
        val statTypes: List<StatisticType> = emptyList(),
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList(),
    ) : UseCaseParams
}
