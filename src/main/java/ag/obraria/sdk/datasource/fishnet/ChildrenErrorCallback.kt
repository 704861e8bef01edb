/*
 * Bridges an error callback to a suspended coroutine: invoking it resumes the waiting continuation
 * exceptionally, so the awaiting call rethrows the received error.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.sdk.model.internal.feed.FishnetStageEvent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class ChildrenErrorCallback(private val continuation: CancellableContinuation<List<FishnetStageEvent>>) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) = onChildrenError(error)

    fun onChildrenError(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
