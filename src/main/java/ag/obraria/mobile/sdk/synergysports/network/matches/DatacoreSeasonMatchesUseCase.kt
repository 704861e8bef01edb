package ag.obraria.mobile.sdk.synergysports.network.matches

import korlibs.time.ISO8601
import korlibs.time.format
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.ClientConfig.HblApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest.UseCaseParams
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters

import io.ktor.http.URLBuilder


/**
 * Requests the fixtures of one season, by two routes: the HBL API route and the Datacore
 * organisation path. Both use params.seasonId.
 */
internal class DatacoreSeasonMatchesUseCase(
    override val params: RequestParams
) : NetworkRequest<DatacoreFeed<DatacoreMatch>>() {

    /**
     * Unlike the Datacore variant, the season id is passed as a named "seasonId" parameter rather
     * than as a path segment.
     */
    override suspend fun provideHBLApiRequest(clientConfig: HblApiConfig, requestBuilder: URLBuilder): Any? {
        IdParameters
            .buildParameters(hblApiBaseRoute, listOf("season", "fixtures"), requestBuilder)
            .append("seasonId", params.seasonId)
        // The URL is built only after the season id has been attached, so that step must stay
        // first.
        val url = requestBuilder.build()

        return Networking.get<DatacoreFeed<DatacoreMatch>>(url) { configureRequest() }
    }


    override suspend fun provideDatacoreApiRequest(clientConfig: DcClientConfig, requestBuilder: URLBuilder): Any? {
        // path: handball/o/{orgId}/seasons/{seasonId}/fixtures, with optional time window and round filters
        requestBuilder.pathSegments = pathSegmentsOf("handball", "o", clientConfig.orgId, "seasons", params.seasonId, "fixtures")
        val queryParams = requestBuilder.parameters
        // Each time bound is added only when set, so a window may be open on either side or on
        // both.
        params.startingAfter?.let { queryParams.append("fromTimeUTC", ISO8601.DATETIME_UTC_COMPLETE.extended.format(it)) }

        params.startingBefore?.let { queryParams.append("toTimeUTC", ISO8601.DATETIME_UTC_COMPLETE.extended.format(it)) }

        params.roundNumber?.let {  queryParams.append("roundNumber", it) }

        applyPagingAndIncludes(requestBuilder, params.seasonId)

        // Path, query filters and setupUrl must all run before this call, since later changes do
        // not reach this url.
        val url = requestBuilder.build()
        return Networking.get<DatacoreFeed<DatacoreMatch>>(url) { configureRequest() }
    }


    /**
     * Parameters used to request Datacore season matches.
     * @property seasonId the season whose fixtures are fetched
     * @property startingAfter the start of time window in which to fetch fixtures
     * @property startingBefore the end of time window in which to fetch fixtures
     * @property roundNumber the round number
     * @property paging the pagination settings
     * @property includes endpoints to include with these fixtures
     */
    data class RequestParams(
        val seasonId: String,
        val startingAfter: Long? = null,
        val startingBefore: Long? = null,
        val roundNumber: String? = null,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = listOf()
    ) : UseCaseParams
}
