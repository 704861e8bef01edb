/*
 * Status of a competitor role, serialized by constant name, with an empty code as UNKNOWN.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class RoleStatus {
    ACTIVE,
    INACTIVE,
    PENDING,
    @SerialName("")
    UNKNOWN,
}
