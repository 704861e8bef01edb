/*
 * Turns each team's recent matches into compact form rows for the match details screen. The
 * constructor takes the home and away team ids plus a pair of match lists, the first for the home
 * team and the second for the away team. Invoking the instance maps both lists by the same rules,
 * each checked against its own team id, and wraps them in one PreviousMatches section. Nothing is
 * stored, so invoking it again gives the same result.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.matchdetails.LastMatchData
import ag.obraria.android.livescore.mvvm.models.matchdetails.LastMatchesModel
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.toHandballMatchData
import ag.obraria.mobile.sdk.synergysports.model.match.Match

internal class PreviousMatchesMapper(
    private val homeTeamId: String,
    private val awayTeamId: String,
    private val lastMatches: Pair<List<Match>, List<Match>>
) {

    operator fun invoke(): MatchDetailsSection.PreviousMatches {
        return MatchDetailsSection.PreviousMatches(
            lastMatchesModel = LastMatchesModel(
                team1Matches = lastMatches.first.map { it.toHandballMatchData(null) }
                    .map { matchData ->
                        val isHome = matchData.team1?.id == homeTeamId
                        // 'U' without a winner, 'S' for a win, 'V' for a loss
                        val winner = matchData.winner
                        val matchResult = when {
                            winner == null -> 'U'
                            winner.id == homeTeamId -> 'S'
                            else -> 'V'
                        }
                        // When team1 is not the home team, team1 is taken as the opponent. So a
                        // match in which neither side has homeTeamId also names team1, and a null
                        // team1 gives an empty string.
                        val opponentAbbreviation =
                            if (matchData.team1?.id == homeTeamId) {
                                matchData.team2?.abbr ?: ""
                            } else {
                                matchData.team1?.abbr ?: ""
                            }
                        // The score keeps the fixture's order, not the team's: an away win where
                        // team1 scored 1 and team2 scored 3 stays "1:3", with isHome false.
                        val result = "${matchData.homeScore}:${matchData.awayScore}"

                        LastMatchData(matchResult, isHome, opponentAbbreviation, result)
                    },
                team2Matches = lastMatches.second.map { it.toHandballMatchData(null) }
                    .map { matchData ->
                        val isHome = matchData.team1?.id == awayTeamId
                        val winner = matchData.winner
                        // Same rules as the home list, but awayTeamId is the reference, so a
                        // winner whose id equals awayTeamId gives 'S'.
                        val matchResult = when {
                            winner == null -> 'U'
                            winner.id == awayTeamId -> 'S'
                            else -> 'V'
                        }
                        val opponentAbbreviation =
                            if (matchData.team1?.id == awayTeamId) {
                                matchData.team2?.abbr ?: ""
                            } else {
                                matchData.team1?.abbr ?: ""
                            }
                        val result = "${matchData.homeScore}:${matchData.awayScore}"

                        LastMatchData(matchResult, isHome, opponentAbbreviation, result)
                    }
            )
        )
    }
}
