/*
 * Holds one statistic of an H2HStatType as nullable home, away and total numbers. It also carries
 * an optional period, winner string, goal difference, and match id and date. toString prints all
 * nine fields, with null ones shown as null.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.statistics.H2HStatType

public data class VersusStatsItem(
    val type: H2HStatType,
    val home: Float?,
    val away: Float?,
    val total: Float?,
    val period: ContestStatusType?,
    val winner: String?,
    val goalDifference: Int?,
    val matchId: Long?,
    val matchDate: Long?
) {
    override fun toString(): String {
        return "VersusStatsItem(" +
                "type=$type, " +
                "home=$home, " +
                "away=$away, " +
                "total=$total, " +
                "period=$period, " +
                "winner=$winner, " +
                "goalDifference=$goalDifference, " +
                "matchId=$matchId, " +
                "matchDate=$matchDate" +
                ")"
    }
}
