/*
 * Sends each emitted map of teams to their contests to the callback's onSuccess, so every emission
 * of the collected flow counts as a success.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Team
import kotlinx.coroutines.flow.FlowCollector

class MatchesForTeamsCollector(
    private val callback: CancellableCallbackImpl<Map<Team, List<Contest>>>
) : FlowCollector<Map<Team, List<Contest>>> {
    override suspend fun emit(value: Map<Team, List<Contest>>) {
        callback.onSuccess(value)
    }
}
