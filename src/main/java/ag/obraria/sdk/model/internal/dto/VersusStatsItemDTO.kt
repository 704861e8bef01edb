/*
 * Holds one two-team statistic entry for kotlinx.serialization, where every field is nullable and
 * optional except hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class VersusStatsItemDTO(

    val type: String? = null,
    val team1Value: Float? = null,
    val team2Value: Float? = null,
    val totalValue: Float? = null,
    val period: String? = null,

    val winnerValue: String? = null,

    val scoreDifference: Int? = null,

    val contestId: Long? = null,

    val matchDate: Long? = null,

    @Required
    val hash: Int? = 0
)
