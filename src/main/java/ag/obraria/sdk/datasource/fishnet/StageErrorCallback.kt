/*
 * Turns a stage-loading failure into a null result: the error is dropped, and the awaiting code
 * receives null instead of an exception.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.sdk.model.core.Stage
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StageErrorCallback(private val continuation: CancellableContinuation<Stage?>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = onStageError(error)

    fun onStageError(error: Throwable) {
        continuation.resume(null)
    }
}
