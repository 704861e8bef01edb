package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.RankingTable
import kotlinx.coroutines.flow.FlowCollector

/**
 * Callable used to report an error from a flow to the callback
 */
internal class RankingErrorCallback(private val callback: CancellableCallbackImpl<List<RankingTable>>) {

    /**
     * Nothing is emitted through collector, so a failure reaches the callback only as onFailure.
     */
    suspend operator fun invoke(collector: FlowCollector<List<RankingTable>>, exception: Throwable) {
        callback.onFailure(exception)
    }
}
