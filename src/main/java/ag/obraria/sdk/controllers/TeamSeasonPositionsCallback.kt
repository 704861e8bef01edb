/*
 * Connects a callback that yields a PositionHistory to a suspended coroutine, resuming it with the
 * history or failing it with the error.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.PositionHistory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TeamSeasonPositionsCallback(private val continuation: Continuation<PositionHistory>) :
    Callback<PositionHistory> {
    /**
     * resumeWithException makes the waiting call throw t.
     */
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: PositionHistory) {
        continuation.resume(result)
    }
}
