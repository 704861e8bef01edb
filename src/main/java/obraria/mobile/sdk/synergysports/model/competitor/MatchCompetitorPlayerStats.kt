/*
 * Links a match id and optional match to per-key lists of player stats.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import ag.obraria.mobile.sdk.synergysports.model.match.Match

data class MatchCompetitorPlayerStats(
    val matchId: String,
    val match: Match?,
    val playersStats: Map<String, List<PlayerStats>>,
)
