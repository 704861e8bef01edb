/*
 * Fetches handball team entities from the Datacore API for the organisation in the client config,
 * decoded as a DatacoreFeed of DatacoreTeam. The URL path is set first, optionally narrowed to one
 * team, then passed to applyPagingAndIncludes before a GET configured by configureRequest; HBL API
 * requests are rejected.
 */
package ag.obraria.mobile.sdk.synergysports.network.teams

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreTeam
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.ClientConfig.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.ClientConfig.HblApiConfig
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest.UseCaseParams
import ag.obraria.mobile.sdk.synergysports.network.common.Networking

import io.ktor.http.URLBuilder

import kotlinx.coroutines.withContext

internal class DatacoreTeamsUseCase(override val params: RequestParams = RequestParams()) : NetworkRequest<DatacoreFeed<DatacoreTeam>>() {
    override suspend fun provideHBLApiRequest(
        hblApiConfig: HblApiConfig,
        requestUrl: URLBuilder
    ): Any? {
        // Routing this request through the HBL API ends in this exception instead of a result.
        throw UnsupportedOperationException("${DatacoreTeamsUseCase::class.simpleName} is not supported for HBL API")
    }

    override suspend fun provideDatacoreApiRequest(
        dcClientConfig: DcClientConfig,
        requestUrl: URLBuilder
    ): Any? {
        // Assigning the whole list replaces any path already on the builder.
        requestUrl.pathSegments = pathSegmentsOf("handball", "o", dcClientConfig.orgId, "entities")

        // A team ID narrows the request down to a single team
        if (params.teamId?.isNotBlank() == true) {
            // For teamId "abc" the path ends in entities/abc; a null or blank ID keeps the list
            // path.
            requestUrl.pathSegments = requestUrl.pathSegments + params.teamId
        }

        applyPagingAndIncludes(requestUrl, params.teamId)

        val url = requestUrl.build()
        return Networking.get<DatacoreFeed<DatacoreTeam>>(url) { configureRequest() }
    }

    /**
     * Defaults name no team, pass 10 to PagingParams and request no includes.
     */
    data class RequestParams(
        val teamId: String? = null,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList(),
    ) : UseCaseParams
}
