/*
 * Resolves one suspended coroutine from a Callback: success resumes it with the Comment list, and
 * failure makes it throw the given Throwable.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.Comment
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class CommentaryCallback(
    private val continuation: CancellableContinuation<List<Comment>>,
) : Callback<List<Comment>> {
    override fun onFailure(t: Throwable) {
        // Ignored once the coroutine is cancelled or already resumed, because resuming a
        // continuation twice throws.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: List<Comment>) {
        // A result that arrives after cancellation is dropped.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
