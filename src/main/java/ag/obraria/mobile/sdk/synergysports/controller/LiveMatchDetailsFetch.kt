/*
 * Fetches the summary of one match and wraps it in a LiveMatchDetailsResult, together with paging
 * for the next request. Only the first summary in the returned feed is mapped. An error from the
 * use case becomes an error result that carries the original paging and the cause.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchSummary
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreMatchSummaryUseCase
import com.obraria.mobile.sdk.synergysports.model.result.LiveMatchDetailsResult
import obraria.mobile.sdk.synergysports.mapping.mapMatchSummary
import obraria.mobile.sdk.synergysports.model.common.PagingParams

internal class LiveMatchDetailsFetch(
    private val matchId: String,
    private val params: PagingParams
) {
    suspend fun fetch(): LiveMatchDetailsResult {
        val result = DatacoreMatchSummaryUseCase(
            DatacoreMatchSummaryUseCase.RequestParams(matchId, params)
        ).execute()

        val error = result.error
        if (error != null) {
            return LiveMatchDetailsResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch live match details '", matchId, "'", error),
                nextPage = params,
                cause = error.cause
            )
        }

        val data = result.data as DatacoreFeed<DatacoreMatchSummary>
        // An empty feed gives null details rather than an error, so callers must handle a
        // successful result that has no summary.
        val liveMatchDetails = data.data.firstOrNull()?.mapMatchSummary()
        val pageParams = data.toPageResult(params)

        return LiveMatchDetailsResult(
            liveMatchDetails,
            pageParams
        )
    }
}
