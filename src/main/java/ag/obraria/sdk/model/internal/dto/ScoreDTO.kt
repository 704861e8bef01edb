package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only hash is required when decoding; a missing result map or winner id becomes null.
 */
@Serializable
data class ScoreDTO(
    @SerialName("resultByTeamIds")
    val resultByTeamIds: Map<Long, Int>? = null,
    @SerialName("winnerTeamId")
    val winnerTeamId: Long? = null,
    // Must be present when decoding and is always written, even though it has a default
    @Required
    @SerialName("hash")
    val hash: Int? = 0
)
