/*
 * Lets a coroutine wait for a single Season from the callback-based loader: onSuccess resumes the
 * stored continuation with the season, and onFailure resumes it by throwing t.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Season

class SeasonByIdCallback(
    private val continuation: Continuation<Season>
) : Callback<Season> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: Season) {
        continuation.resume(result)
    }
}
