/*
 * Turns the callback completion of a lineup request into a coroutine resume, so suspending code
 * receives the TeamLineup directly.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.TeamLineup
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TeamLineupCallback(private val continuation: Continuation<TeamLineup>) : Callback<TeamLineup> {
    /**
     * The waiting code sees t thrown instead of receiving it as a callback argument.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: TeamLineup) {
        continuation.resume(result)
    }
}
