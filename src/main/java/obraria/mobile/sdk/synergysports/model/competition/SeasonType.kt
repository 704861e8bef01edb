/*
 * Enumerates season formats for kotlinx serialization, with UNKNOWN under an empty serial name.
 */
package obraria.mobile.sdk.synergysports.model.competition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SeasonType {
    MULTI_YEAR_HISTORICAL,
    /**
     * This constant is read and written as ONE_OFF, not as its Kotlin name.
     */
    @SerialName("ONE_OFF")
    ONE_OFF_MATCH,
    SEASON,
    TOURNAMENT,
    @SerialName("")
    UNKNOWN
}
