package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Team
import kotlinx.coroutines.flow.FlowCollector

// Forwards a failure of the matches-for-teams flow to the callback.
class MatchesForTeamsErrorHandler(
    private val callback: CancellableCallbackImpl<Map<Team, List<Contest>>>
) {
    /**
     * Same shape as a Flow catch action; emits nothing, so only the callback sees the error.
     */
    suspend fun FlowCollector<in Map<Team, List<Contest>>>.invoke(it: Throwable) {
        callback.onFailure(it)
    }
}
