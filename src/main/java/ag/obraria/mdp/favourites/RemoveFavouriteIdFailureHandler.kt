/*
 * Sends an exception from the remove-favourite-id flow to the callback's onFailure.
 */
package ag.obraria.mdp.favourites

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import kotlinx.coroutines.flow.FlowCollector

class RemoveFavouriteIdFailureHandler(
    private val callback: CancellableCallbackImpl<Boolean>
) {
    /**
     * The collector argument is ignored, so no fallback value is emitted after the failure.
     */
    suspend fun handle(
        collector: FlowCollector<Boolean>,
        exception: Throwable
    ) {
        callback.onFailure(exception)
    }
}
