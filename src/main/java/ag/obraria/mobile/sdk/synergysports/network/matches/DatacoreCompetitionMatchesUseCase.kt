/*
 * Requests the handball fixtures of one competition from the Datacore API and decodes the reply as
 * a feed of matches. The request parameters carry the competition, an optional round, optional
 * time bounds, paging and includes. The Datacore method writes these into the path and query of
 * the given URL builder, then sends a GET through the shared networking helper. The HBL API path
 * throws instead of sending anything.
 */
package ag.obraria.mobile.sdk.synergysports.network.matches

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import io.ktor.http.URLBuilder
import korlibs.time.ISO8601
import korlibs.time.format
import kotlinx.coroutines.withContext

@Suppress("SpellCheckingInspection")
internal class DatacoreCompetitionMatchesUseCase(
    override val params: RequestParams
) : NetworkRequest<DatacoreFeed<DatacoreMatch>>() {

    /**
     * Each nullable filter left null adds no query parameter, so the default instance filters only
     * by competition.
     */
    data class RequestParams(
        val competitionId: String,
        val roundNumber: String? = null,
        val startingAfter: Long? = null,
        val startingBefore: Long? = null,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList()
    ) : NetworkRequest.UseCaseParams

    override suspend fun provideHBLApiRequest(
        hblConfig: ClientConfig.HblApiConfig,
        url: URLBuilder
    ): Any? {
        // Any HBL-configured caller gets this exception rather than a request.
        throw UnsupportedOperationException("${DatacoreCompetitionMatchesUseCase::class.simpleName} is not supported for HBL API")
    }

    override suspend fun provideDatacoreApiRequest(dcConfig: ClientConfig.DcClientConfig, url: URLBuilder): Any? {
        // Assigning pathSegments replaces whatever path the incoming builder already held.
        url.apply {
            pathSegments = pathSegmentsOf("handball", "o", dcConfig.orgId, "competitions", params.competitionId, "fixtures")
            parameters.apply {
                params.roundNumber?.let { roundNumber ->
                    append("roundNumber", roundNumber)
                }
                // Both bounds are sent as formatted UTC timestamps
                params.startingAfter?.let { after ->
                    append("fromTimeUTC", ISO8601.DATETIME_UTC_COMPLETE.extended.format(after))
                }
                // The two bounds are independent, so setting only one gives an open-ended time
                // range.
                params.startingBefore?.let { before ->
                    append("toTimeUTC", ISO8601.DATETIME_UTC_COMPLETE.extended.format(before))
                }
            }
            // Paging and includes go on the same builder after the filters, so they are part of
            // the built URL.
            applyPagingAndIncludes(this, params.competitionId)
        }

        val requestBuilder = url.build()
        // The result is declared as Any?, so callers must cast it back to the decoded feed type.
        return Networking.get<DatacoreFeed<DatacoreMatch>>(requestBuilder) { configureRequest() }
    }
}
