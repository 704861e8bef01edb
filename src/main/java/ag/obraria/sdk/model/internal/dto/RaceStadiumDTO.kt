/*
 * Holds one race stadium's data for kotlinx.serialization, with each property mapped to the JSON
 * key of the same name; only id and hash must appear in the input, and every other field becomes
 * null when its key is missing.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RaceStadiumDTO(
    @SerialName("id")
    val id: Long,
    @SerialName("name")
    val name: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("city")
    val city: String? = null,
    @SerialName("countryId")
    val countryId: Long? = null,
    @SerialName("length")
    val length: Long? = null,
    @SerialName("constructionYear")
    val constructionYear: Long? = null,
    @SerialName("coordinates")
    val coordinates: GeoCoordinateDTO? = null,
    @SerialName("curvesLeft")
    val curvesLeft: Long? = null,
    @SerialName("curvesRight")
    val curvesRight: Long? = null,
    @SerialName("laps")
    val laps: Long? = null,
    @SerialName("website")
    val website: String? = null,
    @Required
    @SerialName("hash")
    val hash: Int? = 0,
)
