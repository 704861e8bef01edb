package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding requires id and hash; any other field left out of the input becomes null.
 */
@Serializable
data class PlayerRoleDTO(
    val id: Long,
    val name: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val active: Boolean? = null,
    val teamId: Long? = null,
    val shirt: String? = null,
    // Always serialized and must be present when decoding, despite the default
    @Required
    val hash: Int? = 0
)
