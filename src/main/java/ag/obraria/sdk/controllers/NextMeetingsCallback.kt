/*
 * Resumes a suspended coroutine with the contest list or the failure that a callback reports, so
 * that callback APIs can be awaited.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Contest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class NextMeetingsCallback(private val continuation: Continuation<List<Contest>>) : Callback<List<Contest>> {
    /**
     * A Continuation may be resumed only once, so only one of these two methods should run per
     * request.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<Contest>) {
        continuation.resume(result)
    }
}
