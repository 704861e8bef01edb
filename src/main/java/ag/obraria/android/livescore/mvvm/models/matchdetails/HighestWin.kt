/*
 * Describes one highest win as display strings: result, team logo and date.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class HighestWin(
    val highestWinResult: String,
    val teamLogo: String,
    val dateOfHighestWin: String
)
