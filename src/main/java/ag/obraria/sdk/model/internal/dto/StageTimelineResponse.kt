/*
 * Serializable stage timeline payload with an optional race event list and a hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails if hash is absent, despite its default of 0, while events may be omitted and
 * become null.
 */
@Serializable
data class StageTimelineResponse(
    val events: List<RaceEventDTO>? = null,
    @Required
    val hash: Int? = 0,
)
