/*
 * Models error, loading and ready states, each still carrying the list of statistic tabs.
 */
package ag.obraria.android.livescore.mvvm.models.statistics

sealed class StatsResult(open val tabs: List<StatisticTab>) {
    data class Error(override val tabs: List<StatisticTab>) : StatsResult(tabs)
    data class Loading(override val tabs: List<StatisticTab>) : StatsResult(tabs)
    /**
     * Only Ready overrides tabs as a var, so its list can be replaced.
     */
    data class Ready(override var tabs: List<StatisticTab>) : StatsResult(tabs)
}
