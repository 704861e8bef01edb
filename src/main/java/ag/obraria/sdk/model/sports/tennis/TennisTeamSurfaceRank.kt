/*
 * Ties a team's ranking to an optional ground and a non-null list of statistics.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.statistics.Statistics

data class TennisTeamSurfaceRank(
    val ranking: Int,
    val team: TennisTeam,
    val ground: TennisGround?,
    val groundStatistics: List<Statistics>
)
