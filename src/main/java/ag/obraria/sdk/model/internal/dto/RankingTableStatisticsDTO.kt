/*
 * Protobuf-mapped single statistic, held in a list by RankingTableItemDTO, pairing a name with a
 * value and a type string.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * As in the row DTO, hash at field 99 must be present when decoding, while fields 1–3 may be
 * omitted.
 */
@Serializable
data class RankingTableStatisticsDTO(
    @ProtoNumber(1)
    val name: String? = null,
    @ProtoNumber(2)
    val statisticsValue: StatisticsValueDTO? = null,
    @ProtoNumber(3)
    val statisticsType: String? = null,
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0,
)
