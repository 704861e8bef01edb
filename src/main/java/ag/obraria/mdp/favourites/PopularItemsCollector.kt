/*
 * Adapts a flow collector so that each emitted PopularItems value goes to the callback's
 * onSuccess.
 */
package ag.obraria.mdp.favourites

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.model.core.PopularItems
import kotlinx.coroutines.flow.FlowCollector

class PopularItemsCollector(
    private val callback: CancellableCallbackImpl<PopularItems>
) : FlowCollector<PopularItems> {
    /**
     * There is no dedupe or once-only guard, so a flow emitting twice calls onSuccess twice.
     */
    override suspend fun emit(value: PopularItems) {
        callback.onSuccess(value)
    }
}
