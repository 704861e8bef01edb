/*
 * Protobuf-serializable optional width and height doubles at tags 1 and 2, with a hash at tag 99
 * that decoding requires.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class SizeDTO(
    @ProtoNumber(1)
    val width: Double? = null,
    @ProtoNumber(2)
    val height: Double? = null,
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0
)
