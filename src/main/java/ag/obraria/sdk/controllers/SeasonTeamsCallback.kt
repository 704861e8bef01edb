/*
 * Adapts the callback that returns teams grouped by season so that a suspended caller gets the map
 * as its result. A failure arrives as t thrown at the suspension point.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.Team

class SeasonTeamsCallback(
    private val continuation: Continuation<Map<Season,List<Team>>>
) : Callback<Map<Season,List<Team>>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: Map<Season,List<Team>>) {
        continuation.resume(result)
    }
}
