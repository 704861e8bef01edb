/*
 * Bridges a callback-style loader to a suspended coroutine, resuming it with the next tennis
 * matches on success or by throwing the error on failure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TennisNextXCallback(private val continuation: Continuation<List<TennisMatch>>): Callback<List<TennisMatch>> {
    /**
     * A continuation can be resumed only once, so each request should reach this or onSuccess a
     * single time.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<TennisMatch>) {
        continuation.resume(result)
    }
}
