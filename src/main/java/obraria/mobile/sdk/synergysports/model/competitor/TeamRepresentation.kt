/*
 * Whether a team stands for a club, country or person; an empty code gives UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TeamRepresentation {
    CLUB,
    COUNTRY,
    PERSON,
    @SerialName("")
    UNKNOWN,
}
