/*
 * Serializable position of a team in one season round; decoding fails unless the input contains
 * hash, while every other field defaults to null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TeamSeasonPositionDTO(
    val round: Int? = null,
    val position: Int? = null,
    val matchId: Long? = null,
    val seasonId: Long? = null,
    val movedUp: Boolean? = null,
    @Required
    val hash: Int? = 0,
)
