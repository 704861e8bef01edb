/*
 * Completes a suspended lookup with the children list of a received stage event.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.sdk.model.internal.feed.FishnetStageEvent
import ag.obraria.sdk.utils.NoDataException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StageEventCallback(private val continuation: CancellableContinuation<List<FishnetStageEvent>>) :
    (FishnetStageEvent) -> Unit {
    override fun invoke(event: FishnetStageEvent) = onStageEvent(event)

    fun onStageEvent(event: FishnetStageEvent) {
        // A null children list throws NoDataException to whoever invoked the callback, and this
        // call leaves the continuation unresumed.
        val teams = event.children ?: throw NoDataException()
        continuation.resume(teams)
    }
}
