/*
 * Holds a country identified by a required id; every other field defaults to null.
 */
package ag.obraria.android.livescore.mvvm.models.standings

data class Country(
    val id: Long,
    val name: String? = null,
    val countryCode: String? = null,
    val countryAbbr: String? = null,
    val continent: String? = null,
    val continentId: Int? = null
)
