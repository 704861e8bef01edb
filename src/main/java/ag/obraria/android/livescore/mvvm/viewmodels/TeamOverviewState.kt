/*
 * Screen states for a team overview: loading, failed, or ready with the team items to show.
 */
package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.mvvm.repositories.TeamOverviewItem

sealed interface TeamOverviewState {
    data object Loading : TeamOverviewState
    data object Error : TeamOverviewState
    data class Ready(val teams: List<TeamOverviewItem>) : TeamOverviewState
}
