/*
 * Feeds the callback result for player team-season statistics back into the suspended coroutine.
 * The list resumes it normally, and an error is thrown there. Neither method may run after the
 * other.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.statistics.PlayerTeamSeasonStats

class TeamsTopSeasonStatsCallback(
    private val continuation: Continuation<List<PlayerTeamSeasonStats>>
) : Callback<List<PlayerTeamSeasonStats>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<PlayerTeamSeasonStats>) {
        continuation.resume(result)
    }
}
