/*
 * Forwards each Boolean emitted by a flow collected into it to the callback's onSuccess, with no
 * filtering or transformation.
 */
package ag.obraria.mdp.favourites

import ag.obraria.sdk.loadable.CancellableCallbackImpl

import kotlinx.coroutines.flow.FlowCollector

class RemoveFavouriteSuccessCollector(
    private val callback: CancellableCallbackImpl<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        callback.onSuccess(value)
    }
}
