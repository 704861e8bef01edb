package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding rejects input lacking id or hash; other absent fields become null.
 */
@Serializable
data class PlayerDTO(
    val id:Long,
    val personId: Long? = null,
    val playerPositionId: Long? = null,
    val shirtNumber: String? = null,
    // Always present in the serialized form, even when left at its default.
    @Required
    val hash: Int? = 0
)
