package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Contest
import kotlinx.coroutines.flow.FlowCollector

/** Internal success collector bridging a [CancellableCallbackImpl] to a Flow collection point. */
internal class ContestsSuccessCollector(private val callback: CancellableCallbackImpl<List<Contest>>) :
    FlowCollector<List<Contest>> {
    suspend fun emitContests(list: List<Contest>) = callback.onSuccess(list)

    /**
     * Every emitted list, including an empty one, goes straight to onSuccess; several emissions
     * mean several calls.
     */
    override suspend fun emit(value: List<Contest>) = emitContests(value)
}
