/*
 * Holds a driver's race status flags as a protobuf message, each flag optional and left null when
 * absent.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Because hash is marked required, decoding rejects a payload lacking field 99 even though the
 * property defaults to 0.
 */
@Serializable
data class DriverStatusDTO(
    @ProtoNumber(1)
    val retired: Boolean? = null,
    @ProtoNumber(2)
    val inPit: Boolean? = null,
    @ProtoNumber(3)
    val pitOut: Boolean? = null,
    @ProtoNumber(4)
    val stopped: Boolean? = null,
    // Always expected in the payload, even though a default exists
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0,
)
