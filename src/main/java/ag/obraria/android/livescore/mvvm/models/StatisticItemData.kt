/*
 * Holds one statistic row that pairs two teams' values under one statistic type.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.statistics.StatType

data class StatisticItemData(
    var name: Int = -1,
    var statType: StatType? = null,
    var team1: StatisticTeamItemData? = null,
    var team2: StatisticTeamItemData? = null,
    var updated: Boolean = false
)
