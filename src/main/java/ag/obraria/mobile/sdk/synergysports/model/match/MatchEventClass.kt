/*
 * Categories of match event, serialized under lowercase names such as "clock" while Kotlin code
 * uses the uppercase constants.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MatchEventClass {
    @SerialName("sport")
    SPORT,

    @SerialName("clock")
    CLOCK,

    @SerialName("setup")
    SETUP,

    @SerialName("statistics")
    STATISTICS,

    @SerialName("")
    UNKNOWN,
}
