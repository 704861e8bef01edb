/*
 * Fetches one match with venues requested as an include. It then resolves the match's venue
 * reference against the feed's includes and maps the venue into a VenueResult with paging
 * metadata.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreVenue
import ag.obraria.mobile.sdk.synergysports.network.common.resolveInclude
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreMatchUseCase
import com.obraria.mobile.sdk.synergysports.model.result.VenueResult
import obraria.mobile.sdk.synergysports.mapping.mapVenue
import obraria.mobile.sdk.synergysports.model.common.PagingParams

/**
 * Fetches a match with its venue included and maps the venue the match is played at.
 */
internal class MatchOverviewFetch(
    private val matchId: String,
    private val params: PagingParams,
    private val controller: MatchController,
) {
    suspend fun fetch(): VenueResult {
        // Endpoint.VENUES is what puts the venue into the feed's includes, where resolveInclude
        // looks for it.
        val result = DatacoreMatchUseCase(
            DatacoreMatchUseCase.RequestParams(matchId, params, listOf(Endpoint.VENUES))
        ).execute()
        val error = result.error
        if (error != null) {
            // On failure, nextPage repeats the params that were requested.
            return VenueResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch overview of match '", matchId, "'", error),
                nextPage = params,
                cause = error.cause,
            )
        }
        val feed = result.data!!
        // The venue is null when the feed has no match or the match names no venue. The ?. after
        // resolveInclude also carries a null from it through to the result.
        val venue = feed.data.firstOrNull()?.venue
            ?.let { feed.includes.resolveInclude<DatacoreVenue>(controller, it) }
            ?.mapVenue()
        return VenueResult(venue, feed.toPageResult(params))
    }
}
