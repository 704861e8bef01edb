package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Contest
import kotlinx.coroutines.flow.FlowCollector

/** Internal failure handler bridging a [CancellableCallbackImpl] to a Flow `catch` operator. */
internal class ContestsFailureHandler(private val callback: CancellableCallbackImpl<List<Contest>>) :
    suspend (FlowCollector<List<Contest>>, Throwable) -> Unit {
    /**
     * Only the callback sees the error; the collector is ignored, so no fallback list is emitted
     * downstream.
     */
    override suspend operator fun invoke(collector: FlowCollector<List<Contest>>, error: Throwable) {
        callback.onFailure(error)
    }
}
