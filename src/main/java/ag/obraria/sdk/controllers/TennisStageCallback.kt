/*
 * Turns a callback-based tennis stage load into a coroutine result, where success resumes with the
 * stage and failure is thrown at the caller.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.sports.tennis.TennisStage
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TennisStageCallback(private val continuation: Continuation<TennisStage>) : Callback<TennisStage> {
    /**
     * The continuation accepts a single resume, so a failure must not follow a success.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: TennisStage) {
        continuation.resume(result)
    }
}
