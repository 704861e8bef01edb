/*
 * Fetches one page of player stats for a single match, live or not, with people, match and season
 * data included. run() executes the request once per call. It returns either an error result
 * carrying the built message, the cause and the requested paging, or the feed mapped through the
 * controller with its page result.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchPlayerStats
import ag.obraria.mobile.sdk.synergysports.network.stats.DatacoreMatchPlayerStatsUseCase
import obraria.mobile.sdk.synergysports.mapping.toMatchPlayerStatsList
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.MatchPlayerStatsResult

internal class PlayerStatsInMatchContinuation(
    private val matchId: String,
    private val live: Boolean,
    private val paging: PagingParams,
    private val controller: StatsController
) {

    suspend fun run(): MatchPlayerStatsResult {
        val response = DatacoreMatchPlayerStatsUseCase(
            DatacoreMatchPlayerStatsUseCase.RequestParams(
                matchId = matchId,
                isLive = live,
                paging = paging,
                includes = listOf(Endpoint.PEOPLE, Endpoint.MATCHES, Endpoint.SEASONS)
            )
        ).execute()

        val error = response.error
        // nextPage keeps the requested paging on failure, so a retry repeats the same page.
        return if (error != null) {
            MatchPlayerStatsResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch team stats for match '", matchId, "'", error),
                nextPage = paging,
                cause = error.cause
            )
        } else {
            // Reached only when error is null; if data is also null, !! throws
            // NullPointerException.
            val feed: DatacoreFeed<DatacoreMatchPlayerStats> = response.data!!
            MatchPlayerStatsResult(
                feed.toMatchPlayerStatsList(controller),
                feed.toPageResult(paging)
            )
        }
    }
}
