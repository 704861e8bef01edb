/*
 * Fetches the team statistics of one match and turns the response into a result. That result holds
 * either an error message with its cause or the mapped stats with a page derived from the
 * requested paging. The class is internal and keeps all its inputs, so each call to invoke sends a
 * fresh request.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import obraria.mobile.sdk.synergysports.mapping.toMatchTeamStatsList
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.MatchTeamStatsResult
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchTeamStats
import ag.obraria.mobile.sdk.synergysports.network.stats.DatacoreMatchTeamStatsUseCase

internal class TeamStatsInMatchCoroutine(
    private val matchId: String,
    private val isLive: Boolean,
    private val paging: PagingParams,
    private val controller: StatsController
) {
    suspend operator fun invoke(): MatchTeamStatsResult {
        // Teams, matches and seasons are requested as includes along with the stats, and the whole
        // feed later goes to the mapper with the controller.
        val request = DatacoreMatchTeamStatsUseCase(
            DatacoreMatchTeamStatsUseCase.RequestParams(
                matchId = matchId,
                isLive = isLive,
                paging = paging,
                includes = listOf(
                    Endpoint.TEAMS,
                    Endpoint.MATCHES,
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
            MatchTeamStatsResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch team stats for match '", matchId, "'", it),
                cause = it.cause,
                nextPage = paging
            )
        } ?: response.data!!
            .let { feed: DatacoreFeed<DatacoreMatchTeamStats> ->
                MatchTeamStatsResult(
                    feed.toMatchTeamStatsList(controller),
                    feed.toPageResult(paging)
                )
            }
    }
}
