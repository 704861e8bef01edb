/*
 * Groups highest, singles and doubles rankings with ground statistics; player1 and player2 nest
 * rankings of this same type.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.statistics.Statistics

data class TennisTeamRanking(
    val highestRanking: HighestRanking? = null,
    val singlesRanking: TennisRank? = null,
    val doublesRanking: TennisRank? = null,
    val groundStatistics: List<Statistics>? = null,
    val player1: TennisTeamRanking? = null,
    val player2: TennisTeamRanking? = null
)
