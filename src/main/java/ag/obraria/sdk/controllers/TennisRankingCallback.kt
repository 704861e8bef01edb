/*
 * Lets a coroutine suspend on a callback-based ranking load, resuming with the list of team ranks
 * or throwing the reported failure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.sports.tennis.TennisTeamRank
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TennisRankingCallback(private val continuation: Continuation<List<TennisTeamRank>>): Callback<List<TennisTeamRank>> {
    /**
     * Only one of onFailure or onSuccess may fire per continuation, since resuming twice is not
     * allowed.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<TennisTeamRank>) {
        continuation.resume(result)
    }
}
