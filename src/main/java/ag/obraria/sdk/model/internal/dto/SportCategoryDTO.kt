package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless both id and hash are present; other fields default to null.
 */
@Serializable
data class SportCategoryDTO(
    val id: Long,
    val name: String? = null,
    val sportId: Long? = null,
    val countryId: Long? = null,
    // Always encoded and must be present when decoding, despite the default.
    @Required
    val hash: Int? = 0,
)
