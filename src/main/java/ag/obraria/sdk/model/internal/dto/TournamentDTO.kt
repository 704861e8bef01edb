/*
 * Serializable tournament record: decoding fails unless both id and hash are present, while every
 * other field falls back to null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TournamentDTO(
    val id: Long,
    val sportId: Long? = null,
    val categoryId: Long? = null,
    val name: String? = null,
    val currentSeasonId: Long? = null,
    val gender: String? = null,
    val isYouth: Boolean? = null,
    val seasonType: String? = null,
    val abbr: String? = null,
    val tennisInfo: TennisInfoDTO? = null,
    val countryId: Long? = null,
    @Required val hash: Int? = 0,
)
