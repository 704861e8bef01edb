/*
 * Describes a team record decoded from a serialized payload: id and hash must appear in the input,
 * and every other field becomes null when missing.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails with a missing-field error if hash is absent, even though it defaults to 0. The
 * default of 0 applies only when the class is built directly in code.
 */
@Serializable
data class TeamDTO(
    @SerialName("id")
    val id: Long,
    @SerialName("name")
    val name: String? = null,
    @SerialName("mediumName")
    val mediumName: String? = null,
    @SerialName("abbr")
    val abbr: String? = null,
    @SerialName("countryId")
    val countryId: Long? = null,
    @SerialName("sportId")
    val sportId: Long? = null,
    @SerialName("gender")
    val gender: String? = null,
    @SerialName("isYouth")
    val isYouth: Boolean? = null,
    @SerialName("children")
    val children: List<Long>? = null,
    @SerialName("seed")
    val seed: SeedDTO? = null,
    // Must be present in the payload even though it has a default
    @Required
    @SerialName("hash")
    val hash: Int? = 0
)
