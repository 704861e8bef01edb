/*
 * Serializable person status; all constants except UNKNOWN encode under their own names, so
 * renaming one changes the format.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PersonStatus {
    ACTIVE,
    DECEASED,
    INACTIVE,
    PENDING,
    UNREGISTERED,
    @SerialName("") UNKNOWN
}
