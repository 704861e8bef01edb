/*
 * Fetches the seasons of one competition from one of two backends, depending on whether an HBL API
 * config or a Datacore config is handed in. Both request builders set the path on the given URL
 * builder, add query parameters, build the URL and issue a GET through Networking with
 * configureRequest applied. Only the Datacore branch uses startingAfter, paging and includes.
 */
package ag.obraria.mobile.sdk.synergysports.network.seasons

import korlibs.time.ISO8601
import korlibs.time.format
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeason
import io.ktor.http.URLBuilder

internal class DatacoreSeasonsUseCase(override val params: RequestParams) : NetworkRequest<DatacoreFeed<DatacoreSeason>>() {

    /**
     * competitionId is required; a null startingAfter means no startDate filter is sent.
     */
    data class RequestParams(
        val competitionId: String,
        val startingAfter: Long? = null,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList(),
    ) : NetworkRequest.UseCaseParams

    override suspend fun provideHBLApiRequest(
        config: ClientConfig.HblApiConfig,
        urlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreSeason>> {
        // Assigning pathSegments replaces whatever segments the builder already held.
        urlBuilder.pathSegments = hblApiBaseRoute + listOf("competition", "seasons")
        // The HBL route sends the competition as a query parameter, not a path segment, and adds
        // no date, paging or include parameters.
        urlBuilder.parameters.append("competitionId", params.competitionId)
        val url = urlBuilder.build()

        return Networking.get<DatacoreFeed<DatacoreSeason>>(url) {
            configureRequest(this)
        }
    }

    override suspend fun provideDatacoreApiRequest(
        config: ClientConfig.DcClientConfig,
        urlBuilder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreSeason>> {
        val originId = config.orgId
        // The organisation id from the config sits between "o" and "competitions" in the path.
        val segments = pathSegmentsOf("handball", "o", originId, "competitions", params.competitionId, "seasons")
        urlBuilder.pathSegments = segments
        val parameters = urlBuilder.parameters
        // Only seasons starting after the given offset are requested
        params.startingAfter?.let { startingAfter ->
            parameters.append(
                "startDate",
                ISO8601.DATETIME_UTC_COMPLETE.extended.format(startingAfter)
            )
        }
        // This runs after startDate is appended and before build, so all parameters reach the
        // built URL.
        applyPagingAndIncludes(urlBuilder, params.competitionId)
        val url = urlBuilder.build()

        return Networking.get<DatacoreFeed<DatacoreSeason>>(url) {
            configureRequest(this)
        }
    }

}
