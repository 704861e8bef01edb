/*
 * Adapts the season-to-contests callback to a coroutine. onSuccess hands the map to the waiting
 * continuation, and onFailure makes the suspended call throw t. Calling both methods, or calling
 * either one twice, is illegal for a continuation.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Season

class SeasonNextXCallback(
    private val continuation: Continuation<Map<Season,List<Contest>>>
) : Callback<Map<Season,List<Contest>>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: Map<Season,List<Contest>>) {
        continuation.resume(result)
    }
}
