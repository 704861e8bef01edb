package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Missing or null stages decode as null, which differs from an empty list.
 */
@Serializable
data class RaceCalendarResponse(
    val stages: List<StageDTO>? = null,
    // Has a default for direct construction but must be present when decoding
    @Required
    val hash: Int? = 0
)
