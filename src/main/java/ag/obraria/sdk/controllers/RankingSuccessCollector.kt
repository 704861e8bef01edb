package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.RankingTable
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that passes the emitted ranking tables to the callback
 */
internal class RankingSuccessCollector(private val callback: CancellableCallbackImpl<List<RankingTable>>) :
    FlowCollector<List<RankingTable>> {

    /**
     * Passes the emitted ranking tables to the callback
     * @param ranking the ranking tables emitted by the flow
     */
    suspend fun deliver(ranking: List<RankingTable>) {
        callback.onSuccess(ranking)
    }

    /**
     * Every emitted list, including an empty one, goes to onSuccess unchanged, and repeated
     * emissions give repeated onSuccess calls.
     */
    override suspend fun emit(value: List<RankingTable>) {
        deliver(value)
    }
}
