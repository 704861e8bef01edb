/*
 * Lists the attack kinds a match event can carry; kotlinx serialization converts each constant to
 * and from the text in its SerialName annotation.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class AttackType {
    @SerialName("FAST_BREAK")
    FAST_BREAK,
    @SerialName("BREAK_THROUGH")
    BREAK_THROUGH,
    @SerialName("DIRECT_FREE_THROW")
    DIRECT_FREE_THROW,
    @SerialName("PIVOT")
    PIVOT,
    @SerialName("")
    UNKNOWN
}
