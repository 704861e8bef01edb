/*
 * Describes one named, typed statistic in a table row, and compares and keys itself for change
 * tracking.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.model.statistics.RankingTableStatType
import ag.obraria.sdk.model.statistics.StatisticsValue

data class RankingTableStatistics(
    val name: String,
    val statisticsValue: StatisticsValue,
    val statisticsType: RankingTableStatType
) : Trackable {

    /**
     * Only the value is compared, so a renamed statistic with the same value still counts as
     * equal.
     */
    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable != null && trackable is RankingTableStatistics && statisticsValue == trackable.statisticsValue
    }

    /**
     * Name and type are part of the key, so equal values under different names get different keys.
     */
    override val trackingKey: String
        get() = name + "|" + statisticsType + "|" + statisticsValue
}
