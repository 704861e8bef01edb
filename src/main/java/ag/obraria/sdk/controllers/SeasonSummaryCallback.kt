/*
 * Resumes the coroutine waiting on a season summary. Success passes the summary through unchanged,
 * and failure rethrows t in that coroutine. Only the first resume of the continuation is legal.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.SeasonSummary

class SeasonSummaryCallback(
    private val continuation: Continuation<SeasonSummary>
) : Callback<SeasonSummary> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: SeasonSummary) {
        continuation.resume(result)
    }
}
