package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.ContestInfo
import kotlinx.coroutines.flow.FlowCollector

/** Internal success collector bridging a [CancellableCallbackImpl] to a Flow collection point. */
internal class ContestInfoSuccessCollector(private val callback: CancellableCallbackImpl<ContestInfo>) :
    FlowCollector<ContestInfo> {
    suspend fun emitContestInfo(info: ContestInfo) = callback.onSuccess(info)

    /**
     * Each emitted value calls onSuccess once, so a flow emitting several values notifies the
     * callback several times.
     */
    override suspend fun emit(value: ContestInfo) = emitContestInfo(value)
}
