/*
 * Delivers a player list from a callback into a waiting coroutine, or fails that coroutine with
 * the reported error.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Player
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TeamSquadCallback(private val continuation: Continuation<List<Player>>) : Callback<List<Player>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    /**
     * This must be the only completion of this continuation.
     */
    override fun onSuccess(result: List<Player>) {
        continuation.resume(result)
    }
}
