/*
 * Carries a team's season position history as a kotlinx.serialization data object.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TeamPositionHistoryDTO(
    val roundsCount: Int? = null,
    val teamsCount: Int? = null,
    val positions: List<TeamSeasonPositionDTO>? = null,
    val previousSeasonPosition: TeamSeasonPositionDTO? = null,
    val positionInfo: List<PromotionRelegationDTO>? = null,
    @Required
    val hash: Int? = 0,
)
