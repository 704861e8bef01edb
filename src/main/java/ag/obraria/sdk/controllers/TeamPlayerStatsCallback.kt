/*
 * Resumes one suspended coroutine from a Callback, yielding the Statistics list on success or
 * throwing the error received on failure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.statistics.Statistics
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class TeamPlayerStatsCallback(
    private val continuation: CancellableContinuation<List<Statistics>>,
) : Callback<List<Statistics>> {
    override fun onFailure(t: Throwable) {
        // This check keeps a repeated or post-cancellation failure from resuming a finished
        // continuation, which would throw.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: List<Statistics>) {
        // Results that arrive after the caller was cancelled are discarded silently.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
