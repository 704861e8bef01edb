/*
 * Adapts a callback-based surface ranking load to a suspended coroutine, resuming with the list of
 * surface ranks or raising the reported Throwable.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.sports.tennis.TennisTeamSurfaceRank
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TennisSurfaceRankingCallback(private val continuation: Continuation<List<TennisTeamSurfaceRank>>): Callback<List<TennisTeamSurfaceRank>> {
    /**
     * Resumes by throwing, so the awaiting caller sees this exception directly, and a later
     * onSuccess would be a second resume.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<TennisTeamSurfaceRank>) {
        continuation.resume(result)
    }
}
