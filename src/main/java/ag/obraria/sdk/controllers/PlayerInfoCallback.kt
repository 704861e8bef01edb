/*
 * Completes a suspended PlayerInfo request from a callback by passing the value or the error to
 * the stored continuation.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.PlayerInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class PlayerInfoCallback(private val continuation: Continuation<PlayerInfo>) : Callback<PlayerInfo> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    /**
     * Resuming the same continuation twice is not allowed, so this must run at most once.
     */
    override fun onSuccess(result: PlayerInfo) {
        continuation.resume(result)
    }
}
