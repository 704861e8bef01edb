/*
 * Bridges a callback that reports a TeamsHead2Head result to the coroutine waiting for it,
 * resuming with the result or the error.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.TeamsHead2Head
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TeamsHead2HeadCallback(private val continuation: Continuation<TeamsHead2Head>) :
    Callback<TeamsHead2Head> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    /**
     * Exactly one of onSuccess or onFailure should run, since a continuation resumes only once.
     */
    override fun onSuccess(result: TeamsHead2Head) {
        continuation.resume(result)
    }
}
