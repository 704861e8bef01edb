/*
 * Requests a DatacoreFeed of DatacoreSeasonPlayerStats from one of two APIs, each building its own
 * URL on the supplied URLBuilder before calling Networking.get. Both read the same RequestParams
 * held by the instance. The HBL request puts the season or player id and the comma-joined
 * statistic names in query parameters. The Datacore request puts the person or season id in path
 * segments and asks for the model's fixed fields plus one statistics(...) field per stat type.
 */
package ag.obraria.mobile.sdk.synergysports.network.stats

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.EntityType
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonPlayerStats
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters

import io.ktor.http.URLBuilder

import kotlinx.coroutines.withContext

internal class DatacoreSeasonPlayerStatsUseCase(
    override val params: RequestParams,
) : NetworkRequest<DatacoreFeed<DatacoreSeasonPlayerStats>>() {

    /**
     * Paging defaults to 10 items per page. An empty statTypes list sends an empty statistics
     * value on the HBL request and only the fixed fields on the Datacore request.
     */
    data class RequestParams(
        val id: String,
        val type: EntityType,
        val teamId: String? = null,
        val statTypes: List<StatisticType> = listOf<StatisticType>(),
        override val paging: PagingParams = PagingParams(pageSize = 10),
        override val includes: List<Endpoint> = listOf<Endpoint>(),
    ) : UseCaseParams

    /**
     * Builds the statistics request for the requested person or season and the requested stat types.
     */
    override suspend fun provideHBLApiRequest(hblConfig: ClientConfig.HblApiConfig, url: URLBuilder): Any? {
        // The returned builder receives the id and statistics values appended below.
        val queryParams = IdParameters.buildParameters(hblApiBaseRoute, listOf("statistics", "person", "season"), url)

        // Generate the shared parameters
        if (params.type == EntityType.SEASON) {
            // Only SEASON and PERSON add an id here; any other EntityType sends no id parameter.
            queryParams.append("seasonId", params.id)
        }

        if (params.type == EntityType.PERSON) {
            queryParams.append("playerId", params.id)
        }
        // Example: two stat types with serial names a and b give statistics=a,b.
        queryParams.append("statistics", params.statTypes.joinToString(",") { statType -> statType.serialName })
        val requestUrl = url.build()
        return Networking.get<DatacoreFeed<DatacoreSeasonPlayerStats>>(requestUrl) { configureRequest() }
    }

    /**
     * Builds the statistics query for the requested person or season, limited to the requested stat fields.
     */
    override suspend fun provideDatacoreApiRequest(
        dcConfig: ClientConfig.DcClientConfig,
        url: URLBuilder
    ): Any? {
        // Assigning a new list replaces any path segments the builder already held.
        url.pathSegments = 
            pathSegmentsOf("handball", "o", dcConfig.orgId, "statistics", "for", "person")
        

        // append the path keys for the stats query
        if (params.type == EntityType.PERSON) {
            url.pathSegments = url.pathSegments + params.id
        }
        // The id's position depends on the type: PERSON with id 7 gives
        // .../statistics/for/person/7/in/seasons, while SEASON with id 3 gives
        // .../statistics/for/person/in/seasons/3.
        url.pathSegments = url.pathSegments + "in"
        url.pathSegments = url.pathSegments + "seasons"
        if (params.type == EntityType.SEASON) {
            url.pathSegments = url.pathSegments + params.id
        }

        // append the required fields: the non-optional fields defined in the model + "statistics()" for each requested stat.
        // appendEntityKeys.teamIds = the queried team.

        val queryParams = url.parameters
        // entityId is added only when a team id was given.
        if (params.teamId != null){
            queryParams.append("entityId", params.teamId)
        }
        // Example: stat types a and b give the model's fixed fields followed by
        // statistics(a),statistics(b), all joined with commas.
        val fieldList =
            DatacoreSeasonPlayerStats.nonOptionalSerialFieldsWithoutStatistics +
                    params.statTypes.map { statType ->
                        "statistics(${statType.serialName})"
                    }
        queryParams.append("fields", fieldList.joinToString(","))

        // Paging and includes are applied last, with the same id and the optional team id.
        applyPagingAndIncludes(url, params.id, params.teamId)
        // The built Url keeps the path and parameters set above, so later builder changes do not
        // alter this request.
        val requestUrl = url.build()
        // Make the network request on the IO dispatcher
        return Networking.get<DatacoreFeed<DatacoreSeasonPlayerStats>>(requestUrl) { configureRequest() }
    }
}
