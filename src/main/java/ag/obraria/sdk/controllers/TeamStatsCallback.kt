/*
 * Converts the callback result for per-team statistics lists into the value of a suspending call.
 * onFailure resumes the continuation exceptionally instead. The continuation must be resumed
 * exactly once.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.statistics.Statistics

class TeamStatsCallback(
    private val continuation: Continuation<Map<Team, List<Statistics>>>
) : Callback<Map<Team, List<Statistics>>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: Map<Team, List<Statistics>>) {
        continuation.resume(result)
    }
}
