/*
 * Serializable track point where the id is required and coordinates and point type default to null
 * when absent; hash must still appear in decoded input despite its default.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TrackCoordinateDTO(
    val id: Long,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val elevation: Double? = null,
    val pointType: String? = null,
    @Required
    val hash: Int? = 0,
)
