/*
 * Fetches one page of player stats for a whole season, optionally narrowed to one team, and wraps
 * them in a SeasonPlayerStatsResult. run() issues the request once per call. It then returns
 * either an error result with a built message, the cause and the requested paging, or the feed
 * mapped into stats through the controller.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.EntityType
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonPlayerStats
import ag.obraria.mobile.sdk.synergysports.network.stats.DatacoreSeasonPlayerStatsUseCase
import obraria.mobile.sdk.synergysports.mapping.toSeasonPlayerStatsList
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import com.obraria.mobile.sdk.synergysports.model.result.SeasonPlayerStatsResult

internal class PlayersStatsInSeasonContinuation(
    private val seasonId: String,
    private val teamId: String?,
    private val statTypes: List<StatisticType>,
    private val paging: PagingParams,
    private val controller: StatsController
) {

    suspend fun run(): SeasonPlayerStatsResult {
        // EntityType.SEASON makes id a season id, unlike the person id used by
        // PlayerStatsAllSeasonsContinuation. teamId may be null and is passed on unchanged.
        val response = DatacoreSeasonPlayerStatsUseCase(
            DatacoreSeasonPlayerStatsUseCase.RequestParams(
                id = seasonId,
                type = EntityType.SEASON,
                teamId = teamId,
                statTypes = statTypes,
                paging = paging,
                includes = listOf(Endpoint.PEOPLE, Endpoint.SEASONS)
            )
        ).execute()

        val error = response.error
        // An error keeps the requested paging as nextPage, so calling again with it retries the
        // same page.
        return if (error != null) {
            SeasonPlayerStatsResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch player stats for season '", seasonId, "'", error),
                nextPage = paging,
                cause = error.cause
            )
        } else {
            // Reached only when error is null. The feed's paging replaces the paging that was
            // requested.
            val feed: DatacoreFeed<DatacoreSeasonPlayerStats> = response.data!!
            SeasonPlayerStatsResult(
                feed.toSeasonPlayerStatsList(controller),
                feed.toPageResult(paging)
            )
        }
    }
}
