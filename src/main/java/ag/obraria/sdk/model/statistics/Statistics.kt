/*
 * Describes one statistic: its name, its value, its type and an optional scope by match, player,
 * team, season, venue and period. The tracking key is built from the scope without the value, so
 * two records for the same slot share a key. valuesEqual then compares only their values.
 */
package ag.obraria.sdk.model.statistics

import ag.obraria.sdk.cache.Trackable

data class Statistics(
    val name: String,
    val statisticsValue: StatisticsValue,
    val statisticsType: StatType,
    val matchId: Long? = null,
    val playerId: Long? = null,
    val teamId: Long? = null,
    val seasonId: Long? = null,
    val venueId: Long? = null,
    val groundId: Long? = null,
    val venueType: VenueType = VenueType.NONE,
    val period: Int? = null
) : Trackable {

    /**
     * A null field is appended as "null", so each field keeps its place between the separators,
     * for example name|type|null|7|...
     */
    override val trackingKey: String
        get() =
            with(StringBuilder()) {
                append(name)
                append("|")
                append(statisticsType)
                append("|")
                append(matchId)
                append("|")
                append(playerId)
                append("|")
                append(teamId)
                append("|")
                append(seasonId)
                append("|")
                append(venueId)
                append("|")
                append(venueType)
                append("|")
                append(period)
            }.toString()

    /**
     * Adding the value gives different keys to records that differ only in their value.
     */
    val trackingKeyWithValue: String
        get() = "$trackingKey|$statisticsValue"

    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable is Statistics && statisticsValue == trackable.statisticsValue
    }
}
