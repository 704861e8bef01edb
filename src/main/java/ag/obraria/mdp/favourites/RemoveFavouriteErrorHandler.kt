/*
 * Implements a flow error handler as a class whose invoke takes the collector and the thrown
 * cause, the same shape a catch action has.
 */
package ag.obraria.mdp.favourites

import ag.obraria.sdk.loadable.CancellableCallbackImpl

import kotlinx.coroutines.flow.FlowCollector

// Forwards a flow failure to the callback.
class RemoveFavouriteErrorHandler(
    private val callback: CancellableCallbackImpl<Boolean>,
) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        cause: Throwable
    ) {
        // Nothing is emitted here, so the flow ends and the callback receives the cause itself.
        callback.onFailure(cause)
    }
}
