/*
 * Carries one team's ranking entry through protobuf; every field has a default, so an absent field
 * decodes to null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Required keeps hash in the encoded output even at its default 0.
 */
@Serializable
data class RankingDTO(
    @ProtoNumber(1)
    val teamId: Long? = null,
    @ProtoNumber(2)
    val rankingType: Int? = null,
    @ProtoNumber(3)
    val gender: String? = null,
    @ProtoNumber(4)
    val ranking: Int? = null,
    @ProtoNumber(5)
    val points: Int? = null,
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0
)
