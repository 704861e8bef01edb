/*
 * Groups statistics of one H2HStatType into home, away and total VersusStatsItem values, each of
 * which may be null; toString prints the fields in declaration order.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.statistics.H2HStatType

public data class VersusStatsExtended(
    val type: H2HStatType,
    val home: VersusStatsItem?,
    val away: VersusStatsItem?,
    val total: VersusStatsItem?
) {
    override fun toString(): String {
        return "VersusStatsExtended(" +
                "type=$type, " +
                "home=$home, " +
                "away=$away, " +
                "total=$total" +
                ")"
    }
}
