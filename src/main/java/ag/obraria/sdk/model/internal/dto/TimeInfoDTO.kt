package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every field except hash may be absent from input and then decodes as null.
 */
@Serializable
data class TimeInfoDTO(
    val ended: Long? = null,
    val injuryTime: Long? = null,
    val played: Int? = null,
    val remaining: Int? = null,
    val running: Boolean? = null,
    val started: Long? = null,
    // Must be present in serialized input and is always written out, even at its default.
    @Required
    val hash: Int? = 0
)
