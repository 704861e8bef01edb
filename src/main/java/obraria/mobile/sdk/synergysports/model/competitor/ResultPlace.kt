/*
 * Decodes a result place: code "1" is WIN, "2" is LOSS and an empty code is UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ResultPlace {
    @SerialName("1")
    WIN,

    @SerialName("2")
    LOSS,

    @SerialName("")
    UNKNOWN,
}
