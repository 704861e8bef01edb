/*
 * Describes one statistics tab; its stats list starts null and, being a var, can be set after the
 * tab is built.
 */
package ag.obraria.android.livescore.mvvm.models.statistics

import ag.obraria.android.livescore.mvvm.models.TournamentStatisticsType
import java.io.Serializable

class StatisticTab(
    val type: TournamentStatisticsType,
    val stringResource: Int?,
    val entityType: StatisticsEntityType,
    var stats: List<TournamentStatsValue>? = null
) : Serializable
