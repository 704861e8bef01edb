package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Only id lacks a default, so decoding fails when field 1 is absent.
 */
@Serializable
data class StatusDTO(
    @ProtoNumber(1)
    val id: Long,
    @ProtoNumber(2)
    val name: String? = null,
    @ProtoNumber(3)
    val type: String? = null,
    // Always written and expected when decoding, even though it has a default
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0,
)
