/*
 * Serializable statistics list for one team; teamId and hash must appear in decoded input, while
 * statistics may be omitted.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TeamStatisticsData(
    val teamId: Long,
    val statistics: List<StatisticsDTO>? = null,
    @Required
    val hash: Int? = 0,
)
