/*
 * Resumes the coroutine waiting for a team list with the callback's result, or makes it throw on
 * failure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Team
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TournamentTeamsCallback(private val continuation: Continuation<List<Team>>) : Callback<List<Team>> {
    /**
     * t is thrown at the waiting coroutine's suspension point.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<Team>) {
        continuation.resume(result)
    }
}
