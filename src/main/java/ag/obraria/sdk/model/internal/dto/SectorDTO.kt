package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Data transfer object for a sector.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SectorDTO
/**
 * Creates an instance of SectorDTO.
 * @param id Sector identifier, optional.
 * @param value Sector result, optional.
 * @param personalFastest Indicates if the result is the fastest personally, optional.
 * @param overallFastest Indicates if the result is the fastest overall, optional.
 * @param differenceWithLastLap Difference compared to the last lap, optional.
 * @param stopped Indicates if stopped in the sector, optional.
 * @param hash Hash value, always encoded and required when decoding.
 */
(
    @ProtoNumber(1)
    val id: Int? = null,
    @ProtoNumber(2)
    val value: String? = null,
    @ProtoNumber(3)
    val personalFastest: Boolean? = null,
    @ProtoNumber(4)
    val overallFastest: Boolean? = null,
    @ProtoNumber(5)
    val differenceWithLastLap: String? = null,
    @ProtoNumber(6)
    val stopped: Boolean? = null,
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0
)
