/*
 * Lets a coroutine wait for a single Player from a callback API: success resumes it with the
 * value, and failure makes it throw.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Player
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class PlayerCallback(private val continuation: Continuation<Player>) : Callback<Player> {
    /**
     * t is rethrown inside the waiting coroutine.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: Player) {
        continuation.resume(result)
    }
}
