/*
 * Hands each emitted map of teams to statistics lists to the callback's onSuccess, once per
 * emission, so repeated emissions report success repeatedly.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.statistics.Statistics
import kotlinx.coroutines.flow.FlowCollector

class StatisticsCollector(
    private val callback: CancellableCallbackImpl<Map<Team, List<Statistics>>>
) : FlowCollector<Map<Team, List<Statistics>>> {
    override suspend fun emit(value: Map<Team, List<Statistics>>) {
        callback.onSuccess(value)
    }
}
