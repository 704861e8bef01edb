/*
 * Fetches one venue through the Datacore venues use case and returns a VenueResult: the mapped
 * venue with paging on success, or an error message on failure.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.venues.DatacoreVenuesUseCase
import com.obraria.mobile.sdk.synergysports.model.result.VenueResult
import obraria.mobile.sdk.synergysports.mapping.mapVenue
import obraria.mobile.sdk.synergysports.model.common.PagingParams

/**
 * Fetches one venue by its id and maps it.
 */
internal class VenueFetch(
    private val venueId: String,
    private val params: PagingParams,
) {
    suspend fun fetch(): VenueResult {
        val result = DatacoreVenuesUseCase(DatacoreVenuesUseCase.RequestParams(venueId, params)).execute()
        val error = result.error
        if (error != null) {
            // On failure, nextPage stays the requested params, so a retry asks for the same page.
            return VenueResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch venue '", venueId, "'", error),
                nextPage = params,
                cause = error.cause,
            )
        }
        // An empty feed gives a null venue, and its paging is still set.
        val feed = result.data!!
        return VenueResult(feed.data.firstOrNull()?.mapVenue(), feed.toPageResult(params))
    }
}
