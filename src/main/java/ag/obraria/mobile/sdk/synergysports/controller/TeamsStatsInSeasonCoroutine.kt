/*
 * Fetches team statistics for a season, limited to the given stat types, and passes teamId through
 * as given, even when it is null. It turns the response into an error result, or into the mapped
 * stats with a page derived from the requested paging. Its flow matches the match-level stats
 * request, and a single request is made per invoke call.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import obraria.mobile.sdk.synergysports.mapping.toSeasonTeamStatsList
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import com.obraria.mobile.sdk.synergysports.model.result.SeasonTeamStatsResult
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonTeamStats
import ag.obraria.mobile.sdk.synergysports.network.stats.DatacoreSeasonTeamStatsUseCase

internal class TeamsStatsInSeasonCoroutine(
    private val seasonId: String,
    private val teamId: String?,
    private val statTypes: List<StatisticType>,
    private val paging: PagingParams,
    private val controller: StatsController
) {
    suspend operator fun invoke(): SeasonTeamStatsResult {
        // Unlike the match-level request, only teams and seasons are asked for as includes, and
        // matches are not.
        val request = DatacoreSeasonTeamStatsUseCase(
            DatacoreSeasonTeamStatsUseCase.RequestParams(
                seasonId = seasonId,
                teamId = teamId,
                statTypes = statTypes,
                paging = paging,
                includes = listOf(
                    Endpoint.TEAMS,
                    Endpoint.SEASONS
                )
            )
        )

        val response = request.execute()
        val error = response.error

        // An error wins over any data, and the error result keeps the requested paging. Otherwise
        // the feed of the success is passed to the mapper as is, and its page is derived from the
        // requested paging.
        return error?.let {
            SeasonTeamStatsResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch team stats for season '", seasonId, "'", it),
                cause = it.cause,
                nextPage = paging
            )
        } ?: response.data!!
            .let { feed: DatacoreFeed<DatacoreSeasonTeamStats> ->
                SeasonTeamStatsResult(
                    feed.toSeasonTeamStatsList(controller),
                    feed.toPageResult(paging)
                )
            }
    }
}
