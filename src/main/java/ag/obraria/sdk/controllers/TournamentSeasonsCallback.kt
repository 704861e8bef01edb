/*
 * Lets a coroutine suspend until the callback delivers a list of seasons. The list resumes the
 * coroutine, and a failure throws t at its suspension point.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Season

class TournamentSeasonsCallback(
    private val continuation: Continuation<List<Season>>
) : Callback<List<Season>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<Season>) {
        continuation.resume(result)
    }
}
