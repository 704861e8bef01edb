/*
 * Completes one awaiting coroutine from a Callback: it resumes with the ContestClientInfo list on
 * success, or throws the reported error at the suspension point on failure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.ContestClientInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class DayInfoCallback(
    private val continuation: CancellableContinuation<List<ContestClientInfo>>,
) : Callback<List<ContestClientInfo>> {
    override fun onFailure(t: Throwable) {
        // A late error after cancellation is swallowed here instead of crashing on a second
        // resume.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: List<ContestClientInfo>) {
        // A success that arrives after cancellation is discarded.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
