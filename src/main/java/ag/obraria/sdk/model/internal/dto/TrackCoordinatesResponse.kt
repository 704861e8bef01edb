/*
 * Serializable response pairing a stage id with an optional list of track points; as in each
 * point, decoding fails if hash is absent.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TrackCoordinatesResponse(
    val stageId: Long,
    val trackPointCloud: List<TrackCoordinateDTO>? = null,
    @Required
    val hash: Int? = 0,
)
