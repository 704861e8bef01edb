package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Sport
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that passes the emitted sports to the callback
 */
internal class SportsSuccessCollector(private val callback: CancellableCallbackImpl<List<Sport>>) :
    FlowCollector<List<Sport>> {

    /**
     * Passes the emitted sports to the callback
     * @param sports the sports emitted by the flow
     */
    suspend fun deliver(sports: List<Sport>) {
        callback.onSuccess(sports)
    }

    /**
     * Each emission reaches the callback as its own onSuccess, so a flow emitting twice calls
     * onSuccess twice.
     */
    override suspend fun emit(value: List<Sport>) {
        deliver(value)
    }
}
