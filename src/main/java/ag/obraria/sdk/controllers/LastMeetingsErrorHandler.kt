package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Contest
import kotlinx.coroutines.flow.FlowCollector

// Handler passed to the flow's catch operator; reports the caught error to the callback.
internal class LastMeetingsErrorHandler(private val callback: CancellableCallbackImpl<List<Contest>>) :
    suspend (FlowCollector<List<Contest>>, Throwable) -> Unit {
    /**
     * No value is emitted to the collector, so after an error the flow simply ends without a
     * result.
     */
    override suspend fun invoke(collector: FlowCollector<List<Contest>>, cause: Throwable) {
        callback.onFailure(cause)
    }
}
