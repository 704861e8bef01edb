package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding fails without it; absent optional fields become null.
 */
@Serializable
data class RaceCoordinatesEventDTO (
    val id: Long,

    val eventType: String? = null,

    val stageId: Long? = null,

    val createdTime: Long? = null,

    val driversPositions: List<DriverCoordinateDTO>? = null,

    // Must be present in the serialized form even though the constructor defaults it to 0
    @Required
    val hash: Int? = 0
)
