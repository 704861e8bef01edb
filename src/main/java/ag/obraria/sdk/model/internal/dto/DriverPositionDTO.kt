package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Proto numbers form the wire contract; fields absent from a message decode as null.
 */
@Serializable
data class DriverPositionDTO(
    @ProtoNumber(1)
    val driverId: Long? = null,
    @ProtoNumber(2)
    val newUnofficialPosition: Int? = null,
    // Always expected in the payload, even though a default exists
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0,
)
