/*
 * Plain class, so instances compare by identity, not by their fields.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

class NextMatchData(
    val matchDate: String,
    val isHomeTeam: Boolean,
    val otherTeamLogo: String,
    val otherTeamAbbr: String
)
