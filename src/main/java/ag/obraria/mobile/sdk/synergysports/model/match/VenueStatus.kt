/*
 * Serializable venue states serialized by name, except UNKNOWN, whose serialized form is empty.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VenueStatus {
    ACTIVE,
    INACTIVE,
    PENDING,
    @SerialName("")
    UNKNOWN
}
