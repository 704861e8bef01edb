/*
 * Describes one table row, a team with its statistics and a promotion or relegation entry, and
 * takes part in change tracking through its statistics.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.cache.TrackingExtensions.equalTo

data class RankingTableItem(
    val team: Team? = null,
    val statistics: List<RankingTableStatistics> = listOf(),
    val promotionRelegation: PromotionRelegation? = null
) : Trackable {

    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable != null && trackable is RankingTableItem && statistics.equalTo(trackable.statistics)
    }

    /**
     * Adds the team id, the promotion id and each statistic value that parses as Int, with null
     * ids counted as 0; for example, team 7, no promotion and values "3" and "x" give "10".
     */
    override val trackingKey: String
        get() = ((team?.id ?: 0L) +
                (promotionRelegation?.id ?: 0L) +
                statistics.mapNotNull { it.statisticsValue.toIntOrNull() }.sum()).toString()
}
