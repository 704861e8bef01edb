package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.statistics.Statistics
import kotlinx.coroutines.flow.FlowCollector

// Forwards a failure of the statistics flow to the callback.
class StatisticsErrorHandler(
    private val callback: CancellableCallbackImpl<Map<Team, List<Statistics>>>
) {
    /**
     * Emits nothing to the receiver collector; the throwable reaches the caller only through
     * onFailure.
     */
    suspend fun FlowCollector<in Map<Team, List<Statistics>>>.invoke(it: Throwable) {
        callback.onFailure(it)
    }
}
