/*
 * Relays a single Callback outcome to a suspended coroutine: it returns the Contest list on
 * success and rethrows the failure otherwise.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Contest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class MonthsContestsForCategoryCallback(
    private val continuation: CancellableContinuation<List<Contest>>,
) : Callback<List<Contest>> {
    override fun onFailure(t: Throwable) {
        // Inactive means cancelled or already resumed; resuming again would throw, so the error is
        // skipped.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: List<Contest>) {
        // The list is delivered only while the caller still waits.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
