/*
 * Turns one Callback completion into the result of a suspended call: MatchStatistics on success,
 * or the supplied Throwable thrown at the suspension point.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.statistics.MatchStatistics
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class StatisticsExtendedCallback(
    private val continuation: CancellableContinuation<MatchStatistics>,
) : Callback<MatchStatistics> {
    override fun onFailure(t: Throwable) {
        // Errors that arrive after cancellation or an earlier resume are dropped, avoiding an
        // illegal second resume.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: MatchStatistics) {
        // A success that comes late is likewise ignored.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
