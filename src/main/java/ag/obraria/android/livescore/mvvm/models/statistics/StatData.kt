/*
 * Pairs a statistics entity type with its list of statistic tabs.
 */
package ag.obraria.android.livescore.mvvm.models.statistics

data class StatData(
    val type: StatisticsEntityType,
    val data: List<StatisticTab>
)
