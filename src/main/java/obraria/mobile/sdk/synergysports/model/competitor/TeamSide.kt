/*
 * Home or away side of a team, with an empty code decoding as UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TeamSide {
    HOME,
    AWAY,
    @SerialName("")
    UNKNOWN,
}
