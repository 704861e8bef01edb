/*
 * Implements FlowCollector so that each per-team statistics map the flow emits goes straight to
 * the callback's onSuccess. There is one success call per emitted value.
 */
package ag.obraria.sdk.controllers

import kotlinx.coroutines.flow.FlowCollector
import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.statistics.Statistics

internal class UniqueTeamStatsCollector(
    private val callback: CancellableCallbackImpl<Map<Team, List<Statistics>>>,
) : FlowCollector<Map<Team, List<Statistics>>> {

    override suspend fun emit(value: Map<Team, List<Statistics>>) {
        callback.onSuccess(value)
    }
}
