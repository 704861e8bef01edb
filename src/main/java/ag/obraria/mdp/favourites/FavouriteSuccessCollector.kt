/*
 * Adapts a Boolean flow to a callback: collecting a flow with this object passes each emitted
 * value unchanged to onSuccess.
 */
package ag.obraria.mdp.favourites

import ag.obraria.sdk.loadable.CancellableCallbackImpl

import kotlinx.coroutines.flow.FlowCollector

class FavouriteSuccessCollector(
    private val callback: CancellableCallbackImpl<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        callback.onSuccess(value)
    }
}
