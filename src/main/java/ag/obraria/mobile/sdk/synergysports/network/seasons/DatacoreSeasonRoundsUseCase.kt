/*
 * Fetches the rounds of one season as a DatacoreFeed of DatacoreRound from one of two backends.
 * Each provider method shapes the given URLBuilder for its backend, then sends a GET through
 * Networking.get with configureRequest applied to the request. The HBL API path extends the
 * builder's existing path and passes the season as a query parameter, while the Datacore path
 * overwrites the path and adds paging and includes.
 */
package ag.obraria.mobile.sdk.synergysports.network.seasons

import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest.UseCaseParams
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreRound
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

/**
 * Use case for retrieving season rounds.
 */
internal class DatacoreSeasonRoundsUseCase(override val params: RequestParams) : NetworkRequest<DatacoreFeed<DatacoreRound>>() {

    /**
     * see [UseCaseParams].
     */
    data class RequestParams(
        val seasonId: String,
        override val paging: PagingParams = PagingParams(pageSize = 10),
        override val includes: List<Endpoint> = emptyList()
    ) : UseCaseParams

    override suspend fun provideHBLApiRequest(
        config: ClientConfig.HblApiConfig,
        builder: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreRound>> {
        // The new segments follow whatever path the builder already holds, so the configured base
        // path is kept.
        builder.appendPathSegments(
            hblApiBaseRoute + listOf(
                "season",
                "rounds"
            )
        )
        // The season goes in the query string here, not in the path, and the paging and includes
        // from params are not applied.
        builder.parameters.append("seasonId", params.seasonId)

        return Networking.get<DatacoreFeed<DatacoreRound>>(builder) {
            configureRequest(this)
        }
    }

    override suspend fun provideDatacoreApiRequest(
        config: ClientConfig.DcClientConfig,
        builder: URLBuilder
    ): NetworkResponse<DatacoreFeed<DatacoreRound>> {
        // Assigning the path replaces any existing segments. For example, orgId "abc" and seasonId
        // "s1" give handball/o/abc/seasons/s1/rounds.
        builder.pathSegments = 
            pathSegmentsOf("handball", "o", config.orgId, "seasons", params.seasonId, "rounds")
        
        applyPagingAndIncludes(builder, params.seasonId)

        // Both backends share this GET call and request setup and differ only in how the URL was
        // built.
        return Networking.get<DatacoreFeed<DatacoreRound>>(builder) {
            configureRequest(this)
        }
    }
}
