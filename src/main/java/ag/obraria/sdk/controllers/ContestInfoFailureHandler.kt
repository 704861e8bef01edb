package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.ContestInfo
import kotlinx.coroutines.flow.FlowCollector

/** Internal failure handler bridging a [CancellableCallbackImpl] to a Flow `catch` operator. */
internal class ContestInfoFailureHandler(private val callback: CancellableCallbackImpl<ContestInfo>) :
    suspend (FlowCollector<ContestInfo>, Throwable) -> Unit {
    /**
     * The collector is left unused, so nothing is emitted downstream; the failure reaches only the
     * callback.
     */
    override suspend operator fun invoke(collector: FlowCollector<ContestInfo>, error: Throwable) {
        callback.onFailure(error)
    }
}
