/*
 * Lets coroutine code wait for a TeamSeasonInfo from a callback API by resuming the stored
 * continuation on either outcome.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.TeamSeasonInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TeamSquadForSeasonCallback(private val continuation: Continuation<TeamSeasonInfo>) :
    Callback<TeamSeasonInfo> {
    /**
     * The failure appears as t, thrown from the suspended call site.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: TeamSeasonInfo) {
        continuation.resume(result)
    }
}
