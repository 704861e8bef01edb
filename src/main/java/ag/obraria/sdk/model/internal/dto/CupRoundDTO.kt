/*
 * Serializable data holder for one cup round, with optional start and end dates, its blocks and
 * Long references to parent and child rounds.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails if hash is absent from the input, despite its default; a missing cupBlocks
 * becomes an empty list, and missing round links become null.
 */
@Serializable
data class CupRoundDTO(
    val id: Long,
    val name: String,
    val shortName: String,
    val startDate: Long?,
    val endDate: Long?,
    val cupBlocks: List<CupBlockDTO> = emptyList(),
    var parentCupRound: Long? = null,
    var childCupRound: Long? = null,
    @Required val hash: Int? = 0
)
