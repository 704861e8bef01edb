/*
 * Models standings screen states: loaded tables, a loading flag, an error message, or no standings
 * at all.
 */
package ag.obraria.android.livescore.mvvm.models.standings

sealed class StandingsState {

    data class Ready(var data: List<TournamentStandings>) : StandingsState()
    data class Loading(var loading: Boolean) : StandingsState()
    data class Error(var errorMsg: String) : StandingsState()
    data object NoStandingsAvailable : StandingsState()
}
