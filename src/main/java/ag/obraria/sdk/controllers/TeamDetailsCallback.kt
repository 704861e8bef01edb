/*
 * Resumes a coroutine waiting for one Team, with the loaded team on success or the thrown cause on
 * failure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Team
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TeamDetailsCallback(private val continuation: Continuation<Team>) : Callback<Team> {
    /**
     * Only one of the two methods may run, because a continuation accepts a single resume.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: Team) {
        continuation.resume(result)
    }
}
