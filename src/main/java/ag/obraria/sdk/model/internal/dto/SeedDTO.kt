/*
 * Serializable protobuf record with optional seeding and typeShort at tags 1 and 2, plus a hash at
 * tag 99 that decoding requires.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class SeedDTO(
    @ProtoNumber(1)
    val seeding: Int? = null,
    @ProtoNumber(2)
    val typeShort: String? = null,
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0
)
