package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.RankingTable
import kotlinx.coroutines.flow.FlowCollector

// Forwards a failure of the ranking table flow to the callback.
class RankingTableErrorHandler(
    private val callback: CancellableCallbackImpl<RankingTable>
) {
    /**
     * Matches the shape of a Flow catch action; nothing is emitted downstream, only the callback
     * hears.
     */
    suspend fun FlowCollector<in RankingTable>.invoke(it: Throwable) {
        callback.onFailure(it)
    }
}
