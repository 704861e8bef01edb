/*
 * Sealed state of a single match load: a loading flag, an error message, or a summary that is
 * ready along with optional teams and a highlight video.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.core.TeamSummary

sealed class MatchModelResult {
    data class Loading(val loading: Boolean): MatchModelResult()
    data class Ready(
        val content: ContestSummary,
        val team1: TeamSummary? = null,
        val team2: TeamSummary? = null,
        val highlightVideoModel: HighlightVideoModel? = null): MatchModelResult()
    data class Error(val errorMsg: String): MatchModelResult()
}
