/*
 * Bridges a callback that delivers referees grouped by season to a waiting coroutine. The map
 * becomes the coroutine's result, and t is thrown inside it.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.Season

class SeasonRefereesCallback(
    private val continuation: Continuation<Map<Season,List<Player>>>
) : Callback<Map<Season,List<Player>>> {
    /**
     * The caller sees t thrown at its suspension point, so this must run at most once and never
     * after onSuccess.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: Map<Season,List<Player>>) {
        continuation.resume(result)
    }
}
