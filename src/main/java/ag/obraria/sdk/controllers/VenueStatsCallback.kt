/*
 * Returns a list of statistics to a suspended caller through its continuation. onSuccess resumes
 * it with the list, and onFailure resumes it by throwing t. Only one resume is allowed.
 */
package ag.obraria.sdk.controllers

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.statistics.Statistics

class VenueStatsCallback(
    private val continuation: Continuation<List<Statistics>>
) : Callback<List<Statistics>> {
    override fun onFailure(t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onSuccess(result: List<Statistics>) {
        continuation.resume(result)
    }
}
