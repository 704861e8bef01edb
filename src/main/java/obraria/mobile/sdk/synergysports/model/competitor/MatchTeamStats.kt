/*
 * Groups per-team statistics for one match under its id; the match object itself may be null.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import ag.obraria.mobile.sdk.synergysports.model.match.Match

data class MatchTeamStats(
        val matchId: String,
        val match: Match?,
        val teamsStats: List<TeamStats>
)
