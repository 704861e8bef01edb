/*
 * A live-table load state: a loading flag, a ready list of standings, or an error message.
 */
package ag.obraria.android.livescore.mvvm.models

sealed class TournamentLivetableResult {
    data class Loading(var loading: Boolean): TournamentLivetableResult()
    data class Ready(var content: List<TournamentStandings>): TournamentLivetableResult()
    data class Error(var errorMsg: String): TournamentLivetableResult()
}
