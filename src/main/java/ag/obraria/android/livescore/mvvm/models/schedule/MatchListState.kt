/*
 * Sealed states for a match list: loading, ready with grouped matches and a start position, or an
 * error message.
 */
package ag.obraria.android.livescore.mvvm.models.schedule

sealed class MatchListState {
    data class Loading(val loading: Boolean) : MatchListState()

    data class Ready(
        val content: List<GroupItem>,
        val initialPosition: Int
    ) : MatchListState()

    data class Error(val errorMsg: String) : MatchListState()
}
