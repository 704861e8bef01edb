/*
 * Resumes a suspended coroutine with a tennis team summary when the callback loader succeeds, or
 * throws its error into that coroutine when it fails.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.sports.tennis.TennisTeamSummary
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TennisTeamSummaryCallback(private val continuation: Continuation<TennisTeamSummary>): Callback<TennisTeamSummary> {
    /**
     * Only one resume per continuation is permitted, so this path and onSuccess are mutually
     * exclusive.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: TennisTeamSummary) {
        continuation.resume(result)
    }
}
