/*
 * Holds one race competitor as a kotlinx.serialization model; each property maps to a JSON key of
 * the same name.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RaceCompetitorDTO(
    @SerialName("id")
    val id: Long,
    @SerialName("name")
    val name: String? = null,
    @SerialName("mediumName")
    val mediumName: String? = null,
    @SerialName("abbr")
    val abbr: String? = null,
    @SerialName("teamName")
    val teamName: String? = null,
    @SerialName("teamNameAbbr")
    val teamNameAbbr: String? = null,
    @SerialName("teamCountryId")
    val teamCountryId: Long? = null,
    @SerialName("competitorCountryId")
    val competitorCountryId: Long? = null,
    @Required
    @SerialName("hash")
    val hash: Int? = 0
)
