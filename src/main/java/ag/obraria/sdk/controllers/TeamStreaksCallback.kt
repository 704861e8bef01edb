/*
 * Wraps a continuation so that a callback reporting TeamStreakInfo completes the coroutine waiting
 * for it, with a value or an exception.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.TeamStreakInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TeamStreaksCallback(private val continuation: Continuation<TeamStreakInfo>) : Callback<TeamStreakInfo> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    /**
     * A continuation resumes only once, so this must not run after onFailure has already run.
     */
    override fun onSuccess(result: TeamStreakInfo) {
        continuation.resume(result)
    }
}
