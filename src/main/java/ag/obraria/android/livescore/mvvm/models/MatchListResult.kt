/*
 * Sealed state of a match-list load: a loading flag, grouped content ready to show, or an error
 * message.
 */
package ag.obraria.android.livescore.mvvm.models

sealed class MatchListResult {
    data class Loading(val loading: Boolean): MatchListResult()
    data class Ready(
        val content: List<GroupItem>,
        val initialPosition: Int? = null
    ): MatchListResult()

    data class Error(val errorMsg: String): MatchListResult()
}
