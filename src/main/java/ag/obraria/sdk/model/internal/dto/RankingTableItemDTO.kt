/*
 * Protobuf-mapped ranking-table row holding a team id, its statistics list and
 * promotion/relegation data, each nullable and defaulting to null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class RankingTableItemDTO(
    @ProtoNumber(1)
    val teamId: Long? = null,
    @ProtoNumber(2)
    val statistics: List<RankingTableStatisticsDTO>? = null,
    @ProtoNumber(3)
    val promotionRelegation: PromotionRelegationDTO? = null,
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0,
)
