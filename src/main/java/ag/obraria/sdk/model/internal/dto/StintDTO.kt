package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Every field but hash may be null; changing a ProtoNumber breaks decoding of stints already
 * encoded.
 */
@Serializable
data class StintDTO(
    @ProtoNumber(1)
    val startLaps: Int? = null,
    @ProtoNumber(2)
    val totalLaps: Int? = null,
    @ProtoNumber(3)
    val newTires: Boolean? = null,
    @ProtoNumber(4)
    val tireChanged: Boolean? = null,
    @ProtoNumber(5)
    val tireCompound: String? = null,
    // Always written and expected when decoding, even though it has a default
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0,
)
