/*
 * Groups team statistics for one season, pairing a required season id with an optional Season.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import obraria.mobile.sdk.synergysports.model.competition.Season

public data class SeasonTeamStats internal constructor(
    public val seasonId: String,
    public val season: Season?,
    public val teamsStats: List<TeamStats>,
)
