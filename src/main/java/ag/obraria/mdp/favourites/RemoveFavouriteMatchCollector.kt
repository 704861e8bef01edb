/*
 * Bridges each Boolean emitted when removing a favourite match into the callback's onSuccess.
 */
package ag.obraria.mdp.favourites

import ag.obraria.sdk.loadable.CancellableCallbackImpl
import kotlinx.coroutines.flow.FlowCollector

class RemoveFavouriteMatchCollector(
    private val callback: CancellableCallbackImpl<Boolean>
) : FlowCollector<Boolean> {
    /**
     * A false result still arrives through onSuccess, not onFailure.
     */
    override suspend fun emit(value: Boolean) {
        callback.onSuccess(value)
    }
}
