/*
 * Completes a suspended head-to-head request, resuming with the TeamVsTeam result on success or
 * throwing the failure at the awaiting caller.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.TeamVsTeam
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TennisTeamVersusTeamInfoCallback(private val continuation: Continuation<TeamVsTeam>): Callback<TeamVsTeam> {
    /**
     * Each continuation accepts a single resume, so only one of these callbacks may run per
     * request.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: TeamVsTeam) {
        continuation.resume(result)
    }
}
