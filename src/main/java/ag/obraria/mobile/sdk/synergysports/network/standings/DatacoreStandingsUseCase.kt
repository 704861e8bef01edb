/*
 * Builds a season standings request against one of two backends, the HBL API or the Datacore API,
 * and decodes either response as a DatacoreFeed of DatacoreStandings. Each provider method fills
 * the passed URLBuilder with a route and query parameters taken from RequestParams. It builds the
 * URL only after every parameter is set, then issues a GET through Networking with
 * configureRequest applied.
 */
package ag.obraria.mobile.sdk.synergysports.network.standings

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import obraria.mobile.sdk.synergysports.model.competitor.StandingsRowGroup
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreStandings
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters
import io.ktor.http.URLBuilder
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.get
import org.koin.core.qualifier.named

internal class DatacoreStandingsUseCase(override val params: RequestParams) : NetworkRequest<DatacoreFeed<DatacoreStandings>>() {

    /**
     * By default the request asks for the overall grouping, no stat columns and non-live data, in
     * pages of 10.
     */
    data class RequestParams(
        val seasonId: String,
        val teamId: String? = null,
        val groupingType: StandingsRowGroup = StandingsRowGroup.OVERALL,
        val statTypes: Map<StandingsPointsGroup, List<StandingsColumn>> = mapOf(),
        val isLive: Boolean = false,
        override val paging: PagingParams = PagingParams(pageSize = 10),
        override val includes: List<Endpoint> = emptyList()
    ) : NetworkRequest.UseCaseParams

    override suspend fun provideHBLApiRequest(
        hblApiConfig: ClientConfig.HblApiConfig,
        config: URLBuilder
    ): Any? {
        IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf("season", "standings"),
            config
        ).apply {
            append("seasonId", params.seasonId)
            // On this route the grouping depends only on teamId: any team id selects ROUND, and no
            // team id selects OVERALL.
            append("grouping", if (params.teamId != null) "ROUND" else "OVERALL")
            if (params.isLive) {
                append("live", "true")
            }
            if (params.teamId != null) {
                append("teamId", params.teamId)
            }
        }
        // The URL is built only after all appends, so the query parameters above are part of it.
        val url = config.build()
        return Networking.get<DatacoreFeed<DatacoreStandings>>(url) { configureRequest() }
    }

    override suspend fun provideDatacoreApiRequest(
        dcConfig: ClientConfig.DcClientConfig,
        config: URLBuilder
    ): Any? {
        with(config) {
            // Assigning pathSegments replaces any segments already on the builder, and live data
            // adds a trailing "live" segment.
            pathSegments = pathSegmentsOf("handball", "o", dcConfig.orgId, "seasons", params.seasonId, "standings")
            if (params.isLive) {
                pathSegments = pathSegments + "live"
            }
        }
        config.parameters.apply {
            if (params.teamId != null) {
                append("entityId", params.teamId)
            }

            // The Koin-qualified Json encodes each enum to its serial name, and
            // jsonPrimitive.content returns that name without quotes.
            val json: Json = this@DatacoreStandingsUseCase.get(named("synergy"))
            val groupRow = json.encodeToJsonElement(StandingsRowGroup.serializer(), params.groupingType).jsonPrimitive.content
            append("groupingBase", groupRow)
            // Each requested column is addressed as "<points group>/<column>"
            val statFields = params.statTypes.entries.joinToString(",") { entry ->
                val groupType =
                    json.encodeToJsonElement(
                        StandingsPointsGroup.serializer(),
                        entry.key
                    ).jsonPrimitive.content
                entry.value.joinToString(",") { column -> "$groupType/${column.serialName}" }
            }
            // If one points group serializes as "g" with columns "a" and "b", statFields is
            // "g/a,g/b" and fields ends with "calculated(g/a,g/b),points(g/a,g/b)". An empty
            // statTypes map gives "calculated()" and "points()".
            append(
                "fields",
                (DatacoreStandings.nonOptionalSerialFieldsWithoutStatistics +
                        "calculated($statFields)" +
                        "points($statFields)").joinToString(",")
            )
        }
        // Paging and includes are applied after the query parameters above and use the season and
        // team ids.
        applyPagingAndIncludes(
            config,
            params.seasonId,
            params.teamId
        )
        val url = config.build()
        return Networking.get<DatacoreFeed<DatacoreStandings>>(url) { configureRequest() }
    }
}
