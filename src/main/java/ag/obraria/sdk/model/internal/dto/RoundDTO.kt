package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and hash must appear when decoding; missing name, shortName and type decode as null.
 */
@Serializable
data class RoundDTO(
    @SerialName("id")
    val id: Long,
    @SerialName("name")
    val name: String? = null,
    @SerialName("shortName")
    val shortName: String? = null,
    @SerialName("type")
    val type: String? = null,
    // Must be present when decoding and is always written, even though it has a default
    @Required
    @SerialName("hash")
    val hash: Int? = 0
)
