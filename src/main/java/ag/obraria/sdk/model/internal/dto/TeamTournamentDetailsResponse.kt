/*
 * Holds a team's tournament details decoded with kotlinx.serialization, where every absent key
 * except hash decodes to null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TeamTournamentDetailsResponse(
    val teamId: Long? = null,
    val tournamentId: Long? = null,
    val teamFormation: String? = null,
    val startingLineupIds: List<Long>? = null,
    val teamPositionHistory: TeamPositionHistoryDTO? = null,
    @Required
    val hash: Int? = 0
)
