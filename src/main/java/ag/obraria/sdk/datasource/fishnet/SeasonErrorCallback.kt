/*
 * Handles a failed season lookup by resuming its suspended continuation exceptionally, so the
 * awaiting call rethrows the received Throwable.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.sdk.model.core.Season
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class SeasonErrorCallback(private val continuation: CancellableContinuation<Season>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = onSeasonError(error)

    fun onSeasonError(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
