/*
 * Stadium record for kotlinx.serialization, where input must carry id and hash, and any other
 * absent field decodes to null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StadiumDTO(
    val id: Long,
    val name: String? = null,
    val description: String? = null,
    val city: String? = null,
    @SerialName("countryId")
    val countryId: Long? = null,
    val capacity: String? = null,
    val constructionYear: String? = null,
    val coordinates: GeoCoordinateDTO? = null,
    val homeTeamIds: List<Long>? = null,
    val pitchSize: SizeDTO? = null,
    // Always present in the serialized form, even though it defaults to 0
    @Required
    val hash: Int? = 0
)
