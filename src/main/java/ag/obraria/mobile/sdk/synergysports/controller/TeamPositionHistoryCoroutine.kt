/*
 * Builds one team's position history for a season by starting three fetches at once in the
 * caller's scope: the season standings, its rounds and the team's history rows. The standings and
 * history fetches share one set of request parameters. The rounds are mapped and sorted first, and
 * their order then sorts the history rows. The standings only supply the team count. All three
 * fetches are awaited before any error is checked, so one failure still waits for the other two.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.android.livescore.mvvm.models.StringQuintConcat
import obraria.mobile.sdk.synergysports.mapping.SeasonMapper
import obraria.mobile.sdk.synergysports.mapping.toStandingsModel
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import obraria.mobile.sdk.synergysports.model.competitor.TeamPositionHistory
import com.obraria.mobile.sdk.synergysports.model.result.TeamPositionHistoryResult
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.standings.DatacoreStandingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class TeamPositionHistoryCoroutine(
    private val seasonId: String,
    private val isLive: Boolean,
    private val teamId: String,
    private val controller: StatsController
) {
    suspend fun invoke(scope: CoroutineScope): TeamPositionHistoryResult {
        // Every fetch asks for one page of up to 1000 items, and the results report no next page,
        // so nothing past the first page is read.
        val pagingParams = PagingParams(pageSize = 1000)

        val standingsRequestParams = DatacoreStandingsUseCase.RequestParams(
            seasonId = seasonId,
            statTypes = mapOf(
                StandingsPointsGroup.UNKNOWN to emptyList()
            ),
            isLive = isLive,
            paging = pagingParams,
            includes = listOf(Endpoint.TEAMS)
        )

        val deferredStandingsResponse = scope.async {
            DeferredStandingsFetch(standingsRequestParams)()
        }
        val deferredRounds = scope.async {
            DeferredRoundsFetch(seasonId = seasonId, paging = pagingParams)()
        }
        val deferredResponse = scope.async {
            DeferredHistoryFetch(params = standingsRequestParams, teamId = teamId)()
        }

        val roundsResponse = deferredRounds.await()
        // Missing round data gives an empty list, which leaves roundsOrder empty for the history
        // sort below.
        val rounds = roundsResponse.data
                ?.data
                ?.map { SeasonMapper.toRound(it) }
                ?.sortedWith(PositionComparator())
                ?: listOf()
        // round id -> position of the round in the sorted list
        val roundsOrder = rounds.mapIndexed { index, round ->
            round.id to index
        }.toMap()

        val standingsFeed = deferredStandingsResponse.await()
        // The team count is the number of standings rows, so 18 rows give 18, while missing data
        // gives 1 rather than 0.
        val numberOfTeams = standingsFeed.data?.data?.size ?: 1

        val feed = deferredResponse.await()

        (standingsFeed.error ?: roundsResponse.error ?: feed.error)?.let { error ->
            val errorMessage = error.getMessageOrDefault(
                StringQuintConcat.concatFiveStrings(
                    "Failed to fetch team position history for team '",
                    teamId,
                    "' in season '",
                    seasonId,
                    "'"
                )
            )
            // Errors are checked in the order standings, rounds, history, so if standings and
            // rounds both failed, only the standings error's message and cause are returned.
            return TeamPositionHistoryResult(
                error = errorMessage,
                nextPage = null,
                cause = error.cause
            )
        }

        // History rows are put in order by their round's index from roundsOrder before mapping,
        // and each row is mapped with the controller and the feed's includes; a feed without data
        // yields no rows.
        val standings = feed.data?.let { f ->
            f.data
                .sortedWith(StandingsMapComparator(roundsOrder))
                .map { it.toStandingsModel(controller, f.includes) }
        }

        return TeamPositionHistoryResult(
            data = TeamPositionHistory(
                standingsRows = standings ?: emptyList(),
                rounds = rounds,
                numberOfTeams
            ),
            nextPage = null
        )
    }
}
