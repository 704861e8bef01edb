/*
 * Completes a suspended TeamSummary request when the callback fires, resuming with the summary or
 * rethrowing the failure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.TeamSummary
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TeamSummaryCallback(private val continuation: Continuation<TeamSummary>) : Callback<TeamSummary> {
    /**
     * The suspended caller receives t as a thrown exception.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: TeamSummary) {
        continuation.resume(result)
    }
}
