/*
 * Groups per-player statistics for one match under its id; the match object itself may be null.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import ag.obraria.mobile.sdk.synergysports.model.match.Match

data class MatchPlayerStats(
        val matchId: String,
        val match: Match?,
        val playersStats: List<PlayerStats>
)
