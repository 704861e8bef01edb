package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Data transfer object for seasons.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SeasonsResponse
/**
 * Creates an instance of SeasonsResponse.
 * @param seasons List of SeasonDTO, optional.
 * @param hash Hash value, always encoded and required when decoding.
 */
(
    @ProtoNumber(1)
    val seasons: List<SeasonDTO>? = null,
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0
)
