/*
 * Fetches one team's fixtures as a DatacoreFeed of DatacoreMatch from one of two backends. Each
 * provider writes its route and query parameters into the supplied URLBuilder, builds the URL, and
 * issues a GET through Networking with configureRequest. The HBL path sends the team, an optional
 * season and a direction derived from which time bound is set. The Datacore path puts the org and
 * team ids in the path, turns the time bounds into ISO 8601 UTC filters with a sort order, adds
 * season and status filters, then applies paging and includes. RequestParams carries the inputs,
 * exposed through getter functions.
 */
package ag.obraria.mobile.sdk.synergysports.network.matches

import korlibs.time.ISO8601
import korlibs.time.format
import org.koin.core.component.get
import org.koin.core.qualifier.named
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest.UseCaseParams
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters

import io.ktor.http.URLBuilder


import kotlinx.coroutines.withContext


/**
 * DatacoreTeamMatchesUseCase - Team Fixtures
 */
internal class DatacoreTeamMatchesUseCase(
    override val params: RequestParams,
) : NetworkRequest<DatacoreFeed<DatacoreMatch>>() {
    /**
     * Team fixtures from the entity fixtures route.
     *
     * The direction is "future" when only a lower time bound is set and
     * "past" when only an upper time bound is set.
     */
    override suspend fun provideHBLApiRequest(
        handballConfig: ClientConfig.HblApiConfig,
        urlBuilder: URLBuilder
    ): Any? {
        // The appends inside apply target whatever buildParameters returns, and the URL is only
        // built from urlBuilder after they are done.
        IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf("entity", "fixtures"),
            urlBuilder
        ).apply {
            append("teamId", params.getTeamIdValue())
            params.getSeasonIdValue()?.let { append("seasonId", it) }
            // Direction is set only when exactly one bound is present: startingAfter=1000 with no
            // startingBefore gives "future". Both or neither give null, so no direction parameter
            // is sent.
            val dir = when {
                params.getStartingAfterValue() != null && params.getStartingBeforeValue() == null -> "future"
                params.getStartingBeforeValue() != null && params.getStartingAfterValue() == null -> "past"
                else -> null
            }
            dir?.let { append("direction", it) }
        }
        val url = urlBuilder.build()
        return Networking.get<DatacoreFeed<DatacoreMatch>>(url) { configureRequest() }
    }

    /**
     * Team fixtures from the organisation's entity fixtures route, filtered by
     * time window, season and status.
     */
    override suspend fun provideDatacoreApiRequest(
        dcConfig: ClientConfig.DcClientConfig,
        urlBuilder: URLBuilder
    ): Any? {
        // Assigning pathSegments replaces any segments already in the builder, so this route is
        // the whole path.
        urlBuilder.pathSegments = pathSegmentsOf("handball", "o", dcConfig.orgId, "entities", params.getTeamIdValue(), "fixtures")
        // The Koin-qualified Json instance is used so the status strings follow the same
        // serializer configuration as the rest of the SDK.
        val json = get<Json>(named("synergy"))
        urlBuilder.parameters.apply {
            // Time window filters
            params.getStartingAfterValue()?.let {
                append("fromTimeUTC", ISO8601.DATETIME_UTC_COMPLETE.extended.format(it))
                // When paging forward, sort by start time ascending
                if (params.getStartingBeforeValue() == null) {
                    // With both bounds set, neither branch adds sortBy, so at most one sortBy is
                    // ever appended and a bounded window keeps the server's default order.
                    append("sortBy", "startTimeUTC")
                }
            }
            params.getStartingBeforeValue()?.let {
                append("toTimeUTC", ISO8601.DATETIME_UTC_COMPLETE.extended.format(it))
                // When paging backward (older), sort by startTime descending
                if (params.getStartingAfterValue() == null) {
                    append("sortBy", "-startTimeUTC")
                }
            }
            // Season ID if provided
            params.getSeasonIdValue()?.let { append("seasonId", it) }
            // Exact status matching
            if (params.getStatusList().isNotEmpty()) {
                // Each status is serialized to a JSON primitive and its unquoted content is used,
                // so two statuses serialising to x and y give "x,y". An empty list sends no status
                // parameter at all.
                val statuses = params.getStatusList().joinToString(",") {
                    json.encodeToJsonElement(MatchStatus.serializer(), it)
                        .jsonPrimitive
                        .content
                }
                append("status", statuses)
            }
        }
        // Runs after the filters and before build, so its parameters end up in the same URL.
        applyPagingAndIncludes(urlBuilder, params.getTeamIdValue(), params.getSeasonIdValue())
        val url = urlBuilder.build()
        return Networking.get<DatacoreFeed<DatacoreMatch>>(url) { configureRequest() }
    }

    /**
     * Fields are private and read through the getters below. Only teamId is required, and with no
     * bounds, season or statuses only the team and the paging and includes reach the request.
     */
    data class RequestParams(
        private val teamId: String,
        private val seasonId: String? = null,
        private val startingAfter: Long? = null,
        private val startingBefore: Long? = null,
        private val onlyWithStatus: List<MatchStatus> = emptyList(),
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList()
    ) : UseCaseParams {

        // Property getters
        fun getTeamIdValue(): String = teamId
        fun getSeasonIdValue(): String? = seasonId
        fun getStartingAfterValue(): Long? = startingAfter
        fun getStartingBeforeValue(): Long? = startingBefore
        fun getStatusList(): List<MatchStatus> = onlyWithStatus
    }
}
