/*
 * Resumes a suspended stage lookup with the loaded stage, which is never null here even though the
 * continuation type allows null.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.sdk.model.core.Stage
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StageCallback(private val continuation: CancellableContinuation<Stage?>) : (Stage) -> Unit {
    override fun invoke(stage: Stage) = onStageLoaded(stage)

    fun onStageLoaded(stage: Stage) {
        continuation.resume(stage)
    }
}
