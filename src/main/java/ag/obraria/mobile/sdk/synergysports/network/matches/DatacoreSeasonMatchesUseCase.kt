package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.ClientConfig.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.ClientConfig.HblApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest2
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest2.UseCaseParams
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters

import io.ktor.http.l2

import korlibs.time.c
import korlibs.time.u

/**
 * Requests the fixtures of one season, by two routes: the HBL API route and the Datacore
 * organisation path. Both use params.seasonId.
 */
class DatacoreSeasonMatchesUseCase(
    override val params: RequestParams
) : NetworkRequest2() {

    /**
     * Unlike the Datacore variant, the season id is passed as a named "seasonId" parameter rather
     * than as a path segment.
     */
    override suspend fun loadSeasonFixtures(clientConfig: HblApiConfig, requestBuilder: l2): Any? {
        IdParameters
            .buildParameters(ApiRouteConstants.hblApiBaseRoute, listOf("season", "fixtures"), requestBuilder)
            .l("seasonId", params.seasonId)
        // The URL is built only after the season id has been attached, so that step must stay
        // first.
        val url = requestBuilder.a()

        return Networking.configureRoute(url) { response ->
            validateResponse(response)
            decodeResponse(response)
        }
    }


    override suspend fun fetchFixtures(clientConfig: DcClientConfig, requestBuilder: l2): Any? {
        // path: handball/o/{orgId}/seasons/{seasonId}/fixtures, with optional time window and round filters
        requestBuilder.z(buildPath("handball", "o", clientConfig.orgId, "seasons", params.seasonId, "fixtures"))
        val queryParams = requestBuilder.j()
        // Each time bound is added only when set, so a window may be open on either side or on
        // both.
        params.startingAfter?.let { queryParams.l("fromTimeUTC", u.b().i().c(it)) }

        params.startingBefore?.let { queryParams.l("toTimeUTC", u.b().i().c(it)) }

        params.roundNumber?.let {  queryParams.l("roundNumber", it) }

        setupUrl(requestBuilder, params.seasonId)

        // Path, query filters and setupUrl must all run before this call, since later changes do
        // not reach this url.
        val url = requestBuilder.a()
        return Networking.configureRoute(url) { response ->
            validateResponse(response)
            decodeResponse(response)
        }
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
