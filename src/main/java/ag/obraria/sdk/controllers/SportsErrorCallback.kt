package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.Sport
import kotlinx.coroutines.flow.FlowCollector

/**
 * Callable used to report an error from a flow to the callback
 */
internal class SportsErrorCallback(private val callback: CancellableCallbackImpl<List<Sport>>) {

    /**
     * Nothing is emitted through collector, so after an error the callback receives only
     * onFailure.
     */
    suspend operator fun invoke(collector: FlowCollector<List<Sport>>, exception: Throwable) {
        callback.onFailure(exception)
    }
}
