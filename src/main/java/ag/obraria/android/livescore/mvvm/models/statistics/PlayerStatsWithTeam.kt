/*
 * Groups one player's statistics, keyed by statistic type, with that player and their team.
 */
package ag.obraria.android.livescore.mvvm.models.statistics

import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.common.StatsValue
import obraria.mobile.sdk.synergysports.model.competitor.Person
import obraria.mobile.sdk.synergysports.model.competitor.Team

/**
 * Only playerId is required; player and team may be null.
 */
data class PlayerStatsWithTeam(
    val playerId: String,
    val player: Person?,
    val team: Team?,
    val stats: Map<StatisticType, StatsValue>

)
