/*
 * Summarises recent head-to-head meetings: both team names, win counts and draws.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class H2HMeetingsDataItem(
    val homeTeamName: String,
    val awayTeamName: String,
    val homeTeamRecentWins: Int,
    val awayTeamRecentWins: Int,
    val recentDraws: Int
)
