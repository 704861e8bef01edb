package ag.obraria.sdk.model.sports.motorsport

import ag.obraria.sdk.model.core.Coordinates
import ag.obraria.sdk.model.core.Country

/**
 * Unlike the ObrariaModel types, even id is nullable here, so a venue may have no identity.
 */
data class Venue(
    val id: Long?,
    val name: String?,
    val country: Country?,
    val city: String?,
    val constructionYear: Int?,
    val coordinates: Coordinates?,
    val curvesLeft: Int?,
    val curvesRight: Int?,
    val laps: Int?,
    val length: Int?,
    val website: String?,
    val description: String?
)
