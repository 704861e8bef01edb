/*
 * Converts a callback-based tournament summary load into a coroutine result, where success resumes
 * with the summary and failure resumes by throwing.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.sports.tennis.TennisTournamentSummary
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TennisTournamentSummaryCallback(private val continuation: Continuation<TennisTournamentSummary>): Callback<TennisTournamentSummary> {
    /**
     * The Throwable surfaces at the suspension point, and a continuation allows only one resume,
     * so onSuccess must not also be called.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: TennisTournamentSummary) {
        continuation.resume(result)
    }
}
