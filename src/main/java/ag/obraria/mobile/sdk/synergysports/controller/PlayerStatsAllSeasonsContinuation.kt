/*
 * Fetches one page of season player stats for a single person and wraps the outcome in a
 * SeasonPlayerStatsResult. run() builds the request from the read-only constructor fields and
 * executes it once per call. It then takes one of two branches: an error yields a message, the
 * cause and the unchanged paging, while success maps the feed through the controller.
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

internal class PlayerStatsAllSeasonsContinuation(
    private val personId: String,
    private val statTypes: List<StatisticType>,
    private val paging: PagingParams,
    private val controller: StatsController
) {

    suspend fun run(): SeasonPlayerStatsResult {
        // EntityType.PERSON marks id as a person id. PlayersStatsInSeasonContinuation sends the
        // same use case a season id with EntityType.SEASON.
        val response = DatacoreSeasonPlayerStatsUseCase(
            DatacoreSeasonPlayerStatsUseCase.RequestParams(
                id = personId,
                type = EntityType.PERSON,
                statTypes = statTypes,
                paging = paging,
                includes = listOf(Endpoint.PEOPLE, Endpoint.SEASONS)
            )
        ).execute()

        val error = response.error
        // On failure the requested paging is returned as nextPage, so running again with it asks
        // for the same page.
        return if (error != null) {
            SeasonPlayerStatsResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch player stats '", personId, "'", error),
                nextPage = paging,
                cause = error.cause
            )
        } else {
            // Read only when error is null. The result's paging comes from the feed, not from
            // the request.
            val feed: DatacoreFeed<DatacoreSeasonPlayerStats> = response.data!!
            SeasonPlayerStatsResult(
                feed.toSeasonPlayerStatsList(controller),
                feed.toPageResult(paging)
            )
        }
    }
}
