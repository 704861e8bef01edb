/*
 * Protobuf-serializable point with optional x and y doubles and a hash at tag 99.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Both coordinates default to null, but hash must still be present when decoding.
 */
@Serializable
data class CoordinateDTO(@ProtoNumber(1) val x:Double? = null,
                         @ProtoNumber(2) val y:Double? = null,
                         @Required @ProtoNumber(99) val hash:Int? = 0)
