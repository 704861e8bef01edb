/*
 * Fetches one season's feed by season id from either of two backends, with one override per
 * backend. The HBL override puts the id in a query parameter under the shared base route. The
 * Datacore override puts the organisation and season ids in the path, then adds paging and include
 * parameters. Both build the URL from the supplied builder and send a GET through Networking with
 * configureRequest applied.
 */
package ag.obraria.mobile.sdk.synergysports.network.seasons

import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.HblApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeason
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.seasons.DatacoreSeasonUseCase.RequestParams

import io.ktor.http.URLBuilder

internal class DatacoreSeasonUseCase(
    override val params: RequestParams,
) : NetworkRequest<DatacoreFeed<DatacoreSeason>>() {

    /**
     * Only seasonId is required, because paging defaults to PagingParams(10) and includes defaults
     * to an empty list.
     */
    data class RequestParams(
        val seasonId: String,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList(),
    ) : NetworkRequest.UseCaseParams
    override suspend fun provideHBLApiRequest(
        hbl: HblApiConfig,
        url: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreSeason>> {
        url.apply {
            // Assigning pathSegments replaces any path already on the builder, and set replaces
            // any existing seasonId value rather than adding a second one.
            pathSegments = hblApiBaseRoute + listOf("season")
            parameters.set("seasonId", params.seasonId)
        }

        val requestUrl = url.build()

        return Networking.get<DatacoreFeed<DatacoreSeason>>(requestUrl) {
            configureRequest()
        }
    }

    override suspend fun provideDatacoreApiRequest(
        clientConfig: DcClientConfig,
        url: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreSeason>> {
        url.apply {
            pathSegments = pathSegmentsOf(
                "handball",
                "o",
                clientConfig.orgId,
                "seasons",
                params.seasonId,
            )
            // Paging and include parameters are applied after the path is set, and the season id
            // is passed along with them.
            applyPagingAndIncludes(this, params.seasonId)
        }

        val requestUrl = url.build()

        return Networking.get<DatacoreFeed<DatacoreSeason>>(requestUrl) {
            configureRequest()
        }
    }
}
