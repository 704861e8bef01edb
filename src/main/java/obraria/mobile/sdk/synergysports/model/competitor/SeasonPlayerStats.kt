/*
 * Groups per-player statistics for one season, with a required season id and an optional Season.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import obraria.mobile.sdk.synergysports.model.competition.Season

public data class SeasonPlayerStats internal constructor(
    public val seasonId: String,
    public val season: Season?,
    public val playersStats: List<PlayerStats>,
)
