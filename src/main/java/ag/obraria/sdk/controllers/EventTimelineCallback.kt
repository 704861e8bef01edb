/*
 * Converts one Callback outcome into the result of a suspended call: the EventTimeline is returned
 * on success, and the Throwable is rethrown in the caller on failure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.EventTimeline
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class EventTimelineCallback(
    private val continuation: CancellableContinuation<EventTimeline>,
) : Callback<EventTimeline> {
    override fun onFailure(t: Throwable) {
        // Skipping inactive continuations avoids the exception thrown when a continuation resumes
        // twice.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: EventTimeline) {
        // The value is lost if the caller was cancelled.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
