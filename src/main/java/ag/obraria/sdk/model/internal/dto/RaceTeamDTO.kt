/*
 * Carries a race team through protobuf by its ProtoNumber tags; id has no default, so decoding
 * needs it present.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Required makes hash be encoded even when it equals its default 0.
 */
@Serializable
data class RaceTeamDTO(
    @ProtoNumber(1)
    val id: Long,
    @ProtoNumber(2)
    val name: String? = null,
    @ProtoNumber(3)
    val mediumName: String? = null,
    @ProtoNumber(4)
    val abbr: String? = null,
    @ProtoNumber(5)
    val countryId: Long? = null,
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0
)
