package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Tags 1 and 2 are optional on the wire; a missing coordinate decodes as null.
 */
@Serializable
data class GeoCoordinateDTO(
    @ProtoNumber(1)
    val latitude: Double? = null,
    @ProtoNumber(2)
    val longitude: Double? = null,
    // Always encoded and must be present when decoding.
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0,
)
