/*
 * Pairs a tennis team with its ranking position and points total.
 */
package ag.obraria.sdk.model.sports.tennis

data class TennisTeamRank(
    val ranking: Int,
    val points: Int,
    val team: TennisTeam
)
