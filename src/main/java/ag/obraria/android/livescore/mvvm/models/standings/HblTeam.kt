/*
 * Holds a team with a required id and name; every other detail, including its Country and Gender,
 * defaults to null.
 */
package ag.obraria.android.livescore.mvvm.models.standings

data class HblTeam(
    val id: String,
    val name: String,
    val mediumName: String? = null,
    val abbr: String? = null,
    val country: Country? = null,
    val gender: Gender? = null,
    val isYouth: Boolean? = null,
    val teamLogoUrl: String? = null
)
