/*
 * Routes a failure from the PopularItems flow to the callback's onFailure.
 */
package ag.obraria.mdp.favourites

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.PopularItems
import kotlinx.coroutines.flow.FlowCollector

class PopularItemsFailureHandler(
    private val callback: CancellableCallbackImpl<PopularItems>
) {
    /**
     * Nothing is emitted to collector, so downstream gets no value for the error and only
     * onFailure reports it.
     */
    suspend fun handle(
        collector: FlowCollector<PopularItems>,
        exception: Throwable
    ) {
        callback.onFailure(exception)
    }
}
