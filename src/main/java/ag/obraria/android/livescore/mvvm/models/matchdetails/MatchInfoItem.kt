/*
 * Labelled row of info values with an optional country flag string.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class MatchInfoItem(
    val title: String,
    val values: List<InfoValue>,
    val countryFlag: String? = null
)
