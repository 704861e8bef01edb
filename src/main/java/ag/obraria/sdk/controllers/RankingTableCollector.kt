/*
 * Hands each ranking table the collected flow emits to the callback's onSuccess; failures are not
 * handled here.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.RankingTable
import kotlinx.coroutines.flow.FlowCollector

class RankingTableCollector(
    private val callback: CancellableCallbackImpl<RankingTable>
) : FlowCollector<RankingTable> {
    override suspend fun emit(value: RankingTable) {
        callback.onSuccess(value)
    }
}
