/*
 * Serializable cup round set: rounds default to empty, the nullable dates have no default so they
 * must be supplied, and @Required makes hash mandatory in decoded input.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class CupRoundSetDTO(
    val id: Long,
    val order: Int,
    val name: String,
    val cupRounds: List<CupRoundDTO> = listOf(),
    val startDate: Long?,
    val endDate: Long?,
    @Required val hash: Int? = 0,
)
