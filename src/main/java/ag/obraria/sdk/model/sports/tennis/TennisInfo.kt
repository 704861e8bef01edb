/*
 * Pairs optional home and away tennis rankings; either may be missing.
 */
package ag.obraria.sdk.model.sports.tennis

data class TennisInfo(
    val home: TennisTeamRanking? = null,
    val away: TennisTeamRanking? = null
)
