/*
 * Adapts the stadium-list callback to a coroutine. The list from onSuccess becomes the suspending
 * call's result, and onFailure throws t in the waiting coroutine.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Stadium

class VenuesCallback(
    private val continuation: Continuation<List<Stadium>>
) : Callback<List<Stadium>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<Stadium>) {
        continuation.resume(result)
    }
}
