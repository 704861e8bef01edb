/*
 * Serializable team status enum whose serial names match the constant names, except for UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TeamStatus {
    @SerialName("ACTIVE")
    ACTIVE,

    @SerialName("INACTIVE")
    INACTIVE,

    @SerialName("PENDING")
    PENDING,

    @SerialName("")
    UNKNOWN
}
