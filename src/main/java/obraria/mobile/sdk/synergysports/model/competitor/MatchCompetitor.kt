/*
 * One side of a match: team id, optional resolved team, scores, home flag.
 */
package obraria.mobile.sdk.synergysports.model.competitor

data class MatchCompetitor(
    val teamId: String,
    val team: Team?,
    val score: String?,
    val secondaryScore: String?,
    val isHome: Boolean,
)
