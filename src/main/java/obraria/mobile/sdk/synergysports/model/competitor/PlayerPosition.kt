/*
 * Maps the short position codes in serialized competitor data, such as "LW" or "P", to named
 * player positions; an empty code decodes as UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class PlayerPosition {
    /**
     * Each entry's SerialName, not its Kotlin name, is the text that is read and written.
     */
    @SerialName("CB")
    CENTER_BACKCOURT,

    @SerialName("D")
    DEFENSIVE_SPECIALIST,

    @SerialName("G")
    GOALKEEPER,

    @SerialName("LB")
    LEFT_BACKCOURT,

    @SerialName("LW")
    LEFT_WINGMAN,

    @SerialName("P")
    PIVOT,

    @SerialName("RB")
    RIGHT_BACKCOURT,

    @SerialName("RW")
    RIGHT_WINGMAN,

    @SerialName("")
    UNKNOWN,
}
