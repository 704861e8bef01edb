/*
 * Ends a suspended wait through a Callback: the MatchLineups become the return value, or the error
 * is thrown to the waiting coroutine.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.MatchLineups
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class MatchLineupsCallback(
    private val continuation: CancellableContinuation<MatchLineups>,
) : Callback<MatchLineups> {
    override fun onFailure(t: Throwable) {
        // This check means only the first outcome reaches an active continuation, and later
        // outcomes are ignored.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: MatchLineups) {
        // Lineups that arrive after cancellation or a prior resume are discarded.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
