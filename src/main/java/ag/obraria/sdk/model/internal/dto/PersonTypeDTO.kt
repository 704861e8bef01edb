package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails without id or hash; other fields default to null.
 */
@Serializable
data class PersonTypeDTO(
    val id: Long,
    val type: Int? = null,
    val subType: String? = null,
    // Always present in the serialized form, even when left at its default.
    @Required
    val hash: Int? = 0
)
