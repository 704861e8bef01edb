/*
 * Bundles a home and an away TeamRoster as one Roster implementation.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class LiveRoster(
    val homeTeamRoster: TeamRoster,
    val awayTeamRoster: TeamRoster
) : Roster
