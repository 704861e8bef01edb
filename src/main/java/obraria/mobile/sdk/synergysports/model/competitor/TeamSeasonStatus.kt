/*
 * Approval state of a team's season entry, serialized by constant name, with an empty code as
 * UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TeamSeasonStatus {
    APPROVED,
    PENDING,
    REJECTED,
    SUBMITTED,
    @SerialName("")
    UNKNOWN,
}
