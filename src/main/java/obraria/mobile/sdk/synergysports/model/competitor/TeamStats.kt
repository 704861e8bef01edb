/*
 * Holds one team's statistics keyed by type, so each type has at most one value; the team object
 * may be null.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.common.StatsValue

data class TeamStats(
        val teamId: String,
        val team: Team?,
        val stats: Map<StatisticType, StatsValue>
)
