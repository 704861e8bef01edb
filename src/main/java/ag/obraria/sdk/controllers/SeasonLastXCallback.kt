/*
 * Turns the callback for a season-to-contests map into the result of a suspending call. Only one
 * of onFailure or onSuccess may run, and only once, because a continuation cannot be resumed
 * twice.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Season

class SeasonLastXCallback(
    private val continuation: Continuation<Map<Season,List<Contest>>>
) : Callback<Map<Season,List<Contest>>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: Map<Season,List<Contest>>) {
        continuation.resume(result)
    }
}
