package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless id and hash are both present; other missing fields become null.
 */
@Serializable
data class CountryDTO(
        val id: Long,
        val name: String? = null,
        val countryCode: String? = null,
        val countryAbbr: String? = null,
        val continentId: Long? = null,
        // Must be present in serialized data even though the constructor has a default
        @Required val hash: Int? = 0
)
