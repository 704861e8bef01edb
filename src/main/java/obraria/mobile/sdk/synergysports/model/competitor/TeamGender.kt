/*
 * Gender category of a team, serialized by constant name; an empty code is UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TeamGender {
    FEMALE,
    MALE,
    MIXED,
    @SerialName("")
    UNKNOWN,
}
