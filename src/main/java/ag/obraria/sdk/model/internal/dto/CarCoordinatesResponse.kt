package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent coordinates decode as null, not empty; hash's default 0 applies only when constructed
 * directly.
 */
@Serializable
data class CarCoordinatesResponse(
    @SerialName("coordinates")
    val coordinates: List<RaceCoordinatesEventDTO>? = null,
    // always written and must be present when decoding
    @Required
    @SerialName("hash")
    val hash: Int? = 0
)
