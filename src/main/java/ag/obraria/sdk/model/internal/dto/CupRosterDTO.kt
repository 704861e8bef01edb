/*
 * Describes one cup roster, with its round sets, rounds and team ids, for kotlinx.serialization.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Input must carry id, name and hash; the other fields fall back to their defaults when absent.
 */
@Serializable
data class CupRosterDTO(
    val id: Long,
    val name: String,
    val active: Boolean = false,
    val sportId: Long? = null,
    val cupRoundSets: List<CupRoundSetDTO> = listOf(),
    val cupRounds: List<CupRoundDTO> = listOf(),
    val teamIds: List<Long> = listOf(),
    @Required
    val hash: Int? = 0
)
