/*
 * Connects a callback-based load of a team's surface statistics to a waiting coroutine, resuming
 * it with the stats or with the failure as an exception.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.sports.tennis.TennisTeamSurfaceStats
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TennisTeamSurfaceStatsCallback(private val continuation: Continuation<TennisTeamSurfaceStats>): Callback<TennisTeamSurfaceStats> {
    /**
     * A continuation may be resumed once, so a request must end in exactly one of these two
     * methods.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: TennisTeamSurfaceStats) {
        continuation.resume(result)
    }
}
