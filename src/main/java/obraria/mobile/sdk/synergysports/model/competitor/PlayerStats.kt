/*
 * Holds one player's statistics keyed by statistic type, with the player's id and an optional
 * person record.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.common.StatsValue

public data class PlayerStats internal constructor(
    public val playerId: String,
    public val player: Person?,
    public val stats: Map<StatisticType, StatsValue>,
)
