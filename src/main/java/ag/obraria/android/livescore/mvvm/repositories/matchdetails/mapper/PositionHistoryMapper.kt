/*
 * Builds the league-position section of match details from both teams' standings history. invoke
 * passes each team's history through getTeamRoundsAndPositions, which produces (round, position)
 * pairs sorted by round and trimmed at currentRound. It then packs both lists into one
 * LeaguePosition, together with the logos, round counts and recent results. The current positions
 * it reports are the last pair of each trimmed list.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamsHistory
import ag.obraria.android.livescore.mvvm.models.matchdetails.TeamsPositionsData
import obraria.mobile.sdk.synergysports.model.competitor.TeamPositionHistory

internal class PositionHistoryMapper(
    val teamsHistory: TeamsHistory,
    val homeTeamLogo: String,
    val awayTeamLogo: String,
    val currentRound: String?
) : SectionMapper {

    /**
     * Counts entries in rounds, not standings rows, and takes the larger count of the two teams.
     */
    private fun getMaxRound(teamsHistory: TeamsHistory): Int {
        val homeTeamRounds = teamsHistory.homePositions?.rounds?.size ?: 0
        val awayTeamRounds = teamsHistory.awayPositions?.rounds?.size ?: 0
        return maxOf(homeTeamRounds, awayTeamRounds)
    }

    private fun getTeamRoundsAndPositions(
        teamPositions: TeamPositionHistory?,
        currentRound: String?
    ): List<Pair<Int, Int>> {
        // A null history and an empty row list both give an empty result.
        val standingsRows = teamPositions?.standingsRows ?: emptyList()
        if (standingsRows.isEmpty()) return emptyList()

        // Rows whose round is not an integer string, or whose position is null, are dropped.
        val roundsAndPositions = standingsRows
            .mapNotNull { standings ->
                standings.round?.toIntOrNull()?.let { round ->
                    standings.position?.let { position ->
                        round to position
                    }
                }
            }.toMutableList()

        // Start at round 0 with the first known position
        if (roundsAndPositions.isNotEmpty()) {
            // The round-0 pair copies the position of the first row in input order, before any
            // sorting.
            roundsAndPositions.add(0, 0 to roundsAndPositions.first().second)
        }

        val currentOrder = roundsAndPositions.sortedBy { it.first }

        // Keeps currentRound + 1 entries, so "3" with rounds 1 to 5 yields rounds 0 to 3. A null
        // or non-numeric currentRound gives take(0), which is an empty list.
        return currentOrder.take((currentRound?.toIntOrNull()?.plus(1)) ?: 0)
    }

    override fun invoke(): MatchDetailsSection.LeaguePosition {
        val homeTeamRoundsAndPositions =
            getTeamRoundsAndPositions(teamsHistory.homePositions, currentRound)
        val awayTeamRoundsAndPositions =
            getTeamRoundsAndPositions(teamsHistory.awayPositions, currentRound)
        // An empty trimmed list makes the current position 0, and a missing currentRound is sent
        // as "0".
        return MatchDetailsSection.LeaguePosition(
            TeamsPositionsData(
                homeRoundsAndPositions = homeTeamRoundsAndPositions,
                awayRoundsAndPositions = awayTeamRoundsAndPositions,
                currentRound = currentRound ?: "0",
                maxRounds = getMaxRound(teamsHistory),
                maxPositions = teamsHistory.homePositions?.teams ?: 0,
                promotionAndRelegationSize = teamsHistory.promotionAndRelegationSize,
                homeCurrentPosition = homeTeamRoundsAndPositions.lastOrNull()?.second ?: 0,
                awayCurrentPosition = awayTeamRoundsAndPositions.lastOrNull()?.second ?: 0,
                homeLastFiveResults = teamsHistory.homeLastFiveResults,
                awayLastFiveResults = teamsHistory.awayLastFiveResults,
                homeLogo = homeTeamLogo,
                awayLogo = awayTeamLogo
            )
        )
    }
}
