/*
 * Serializable holder for a period's name, type, results keyed by team id, and a hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class PeriodScoreDTO(
    val name: String? = null,
    val type: String? = null,
    val resultByTeamIds: Map<Long, Int>? = null,
    @Required
    val hash: Int? = 0
)
