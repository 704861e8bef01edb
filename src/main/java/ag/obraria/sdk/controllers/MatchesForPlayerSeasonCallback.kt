/*
 * Completes one waiting coroutine with the Contest list passed to onSuccess, or makes it throw the
 * Throwable passed to onFailure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Contest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class MatchesForPlayerSeasonCallback(
    private val continuation: CancellableContinuation<List<Contest>>,
) : Callback<List<Contest>> {
    override fun onFailure(t: Throwable) {
        // Without this check, an error after cancellation or completion would hit an
        // already-finished continuation and throw.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: List<Contest>) {
        // The success path is guarded the same way, so stale lists are dropped.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
