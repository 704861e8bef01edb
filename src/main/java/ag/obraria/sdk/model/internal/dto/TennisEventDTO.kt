/*
 * Serializable tennis event record whose score, point, service, team and nested event fields all
 * default to null when absent from input.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TennisEventDTO(
    val setScore: ScoreDTO? = null,
    val gameScore: ScoreDTO? = null,
    val gamePoints: ScoreDTO? = null,
    val pointType: String? = null,
    val pointFlag: String? = null,
    val service: Int? = null,
    val team: String? = null,
    val event: EventDTO? = null,
    @Required val hash: Int? = 0
)
