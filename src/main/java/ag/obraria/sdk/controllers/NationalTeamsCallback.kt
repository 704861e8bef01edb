/*
 * Turns a callback-based team-list load into a suspending result by resuming the waiting coroutine
 * with either the list or the error.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Team
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class NationalTeamsCallback(private val continuation: Continuation<List<Team>>) :
    Callback<List<Team>> {
    /**
     * The suspended caller rethrows t at the point where it was waiting.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<Team>) {
        continuation.resume(result)
    }
}
