/*
 * Pairs a team's id and name with its live roster entries.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class TeamRoster(
    val teamId: String,
    val teamName: String,
    val items: List<LiveRosterItem>
)
