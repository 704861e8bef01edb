/*
 * Holds one sport decoded from protobuf; id has no default, so decoding fails without field 1.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class SportDTO(
    @ProtoNumber(1) val id: Long,
    @ProtoNumber(2) val name: String? = null,
    @ProtoNumber(3) val type: String? = null,
    @ProtoNumber(4) val hasLiveCoverage: Boolean? = null,
    @Required @ProtoNumber(99) val hash: Int? = 0,
)
