/*
 * Adapts a callback that delivers a transfer list to a coroutine continuation, so the caller stays
 * suspended until one outcome arrives.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Transfer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class PlayerTransfersCallback(private val continuation: Continuation<List<Transfer>>) :
    Callback<List<Transfer>> {
    /**
     * The error reaches the caller as an exception thrown from the suspended call.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<Transfer>) {
        continuation.resume(result)
    }
}
