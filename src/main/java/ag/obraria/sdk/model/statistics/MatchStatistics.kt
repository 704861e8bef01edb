/*
 * Groups statistics by match, period, team and player, with any level allowed to be null, so that
 * the Trackable change tracking can follow them. The tracking key is built only from collection
 * sizes, and valuesEqual adds an entry-by-entry check of the flat and team lists.
 */
package ag.obraria.sdk.model.statistics

import ag.obraria.sdk.cache.Trackable

data class MatchStatistics(
    val stats: List<Statistics>?,
    val periodStats: Map<Int, List<Statistics>>?,
    val teamStats: Map<Long, List<Statistics>>?,
    val teamPeriodStats: Map<Int, Map<Long, List<Statistics>>>?,
    val teamPlayerStats: Map<Long, Map<Long, List<Statistics>>>?,
    val teamPlayerPeriodStats: Map<Int, Map<Long, Map<Long, List<Statistics>>>>?
    ) : Trackable{
    /**
     * A null level appears as "null": with 3 stats, 2 teams and nothing else, the key is
     * "MATCH_STATS|3|null|2|null|null|null". Equal sizes give equal keys even when the contents
     * differ.
     */
    override val trackingKey: String get() = "MATCH_STATS|" +
        "${stats?.size}|${periodStats?.size}|${teamStats?.size}|" +
        "${teamPeriodStats?.size}|${teamPlayerStats?.size}|${teamPlayerPeriodStats?.size}"

    // Flat and per-team stats are compared pairwise after sorting; the nested maps only by size.
    override fun valuesEqual(trackable: Trackable?): Boolean {
        if (trackable is MatchStatistics) {
            // If this side has no stats, the block is skipped whatever the other side holds.
            // Sorting makes the result independent of list order.
            this.stats?.sortedBy { it.trackingKeyWithValue }?.let { thisStats ->
                val thatStats = trackable.stats?.sortedBy { it.trackingKeyWithValue } ?: emptyList()
                // zip stops at the shorter list, so surplus entries on either side go unchecked.
                for ((first, second) in thisStats.zip(thatStats)) {
                    if (!first.valuesEqual(second)) return false
                }
            }
            // Flattening drops the team ids and merges every team's list before sorting.
            this.teamStats?.values?.flatten()?.sortedBy { it.trackingKeyWithValue }?.let { thisStats ->
                val thatStats = trackable.teamStats?.values?.flatten()?.sortedBy { it.trackingKeyWithValue } ?: emptyList()
                for ((first, second) in thisStats.zip(thatStats)) {
                    if (!first.valuesEqual(second)) return false
                }
            }
            // Two nulls count as equal, but null and an empty map do not, because null differs
            // from 0.
            if (this.periodStats?.size != trackable.periodStats?.size) return false
            if (this.teamPeriodStats?.size != trackable.teamPeriodStats?.size) return false
            if (this.teamPlayerStats?.size != trackable.teamPlayerStats?.size) return false
            if (this.teamPlayerPeriodStats?.size != trackable.teamPlayerPeriodStats?.size) return false

        } else return false
        return true
    }
}
