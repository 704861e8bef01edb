/*
 * Holds a serializable head-to-head record for two teams: their ids, next and past contest ids,
 * and each team's versus and highest-win statistics.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TeamsHead2HeadDTO(
    val team1Id: Long? = null,
    val team2Id: Long? = null,
    val nextContest: Long? = null,
    val lastContests: List<Long> = emptyList(),
    val team1VersusStatistics: List<VersusStatsItemDTO>? = null,
    val team2VersusStatistics: List<VersusStatsItemDTO>? = null,
    val team1HighestWinStatistics: VersusStatsExtendedDTO? = null,
    val team2HighestWinStatistics: VersusStatsExtendedDTO? = null,
    @Required
    val hash: Int? = 0,
)
