/*
 * Lists left, right and centre locations, which kotlinx serialization converts through each
 * SerialName.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class LocationType {
    @SerialName("LEFT")
    LEFT,
    @SerialName("RIGHT")
    RIGHT,
    /**
     * The serial text is spelled CENTRE while the constant is CENTER, so encoded data must use
     * CENTRE.
     */
    @SerialName("CENTRE")
    CENTER,
    @SerialName("")
    UNKNOWN
}
