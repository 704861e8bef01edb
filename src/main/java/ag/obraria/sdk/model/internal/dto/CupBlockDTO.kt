/*
 * Holds one serializable cup block: its match ids, two team slots, the winner slot, and id links
 * to parent and child blocks.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless the input contains "hash", despite its default of 0. The parent and child
 * id lists are var, so links can be reassigned after construction.
 */
@Serializable
data class CupBlockDTO(
    val id: cupBlockIdType,
    val matchIds: List<matchIdType> = emptyList(),
    val teamWinnerId: teamIdType?,
    val team1Id: teamIdType?,
    val team2Id: teamIdType?,
    var parentIds: List<cupBlockIdType> = emptyList(),
    var childrenIds: List<cupBlockIdType> = emptyList(),
    @Required val hash: Int? = 0,
)
