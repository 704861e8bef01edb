/*
 * Holds one player's soccer top-list entry, with optional goal splits and statistics, both in
 * total and per Long key.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Omitted optional fields decode to null, but decoding fails if hash is missing, despite its
 * default.
 */
@Serializable
data class TopListSoccerEntryDTO(
    val id: Long,
    val playerId: Long,
    val firstHalfGoals: Int? = null,
    val secondHalfGoals: Int? = null,
    val homeGoals: Int? = null,
    val awayGoals: Int? = null,

    val totalStats: List<StatisticsDTO>? = null,
    val teamStats: Map<Long, List<StatisticsDTO>>? = null,

    @Required
    val hash: Int? = 0
)
