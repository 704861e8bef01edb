/*
 * Feeds a single Callback outcome into a waiting coroutine: on success it receives the
 * RankingTable, and on failure the Throwable surfaces where it suspended.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.RankingTable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class LivetableCallback(
    private val continuation: CancellableContinuation<RankingTable>,
) : Callback<RankingTable> {
    override fun onFailure(t: Throwable) {
        // The guard stops failures after cancellation from triggering a double-resume exception.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: RankingTable) {
        // A table that arrives for a cancelled caller is dropped.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
