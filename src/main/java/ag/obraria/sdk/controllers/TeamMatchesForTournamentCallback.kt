/*
 * Completes a suspended contest-list request by passing the callback's list or error straight to
 * the waiting continuation.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Contest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TeamMatchesForTournamentCallback(private val continuation: Continuation<List<Contest>>) :
    Callback<List<Contest>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    /**
     * One resume ends the suspension; a second callback on this instance would break the
     * single-resume rule.
     */
    override fun onSuccess(result: List<Contest>) {
        continuation.resume(result)
    }
}
