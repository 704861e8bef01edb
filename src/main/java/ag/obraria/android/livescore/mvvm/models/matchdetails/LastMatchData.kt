/*
 * Open, so it can be subclassed; holds an outcome character, home flag, team2Abbr and score
 * string.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

open class LastMatchData(
    val outcome: Char,
    val isHomeTeam: Boolean,
    val team2Abbr: String,
    val score: String
)
