/*
 * Reports a statistics-loading failure by resuming the waiting call exceptionally, but only while
 * its continuation is active, so an error arriving after cancellation or an earlier result is
 * ignored.
 */
package ag.obraria.sdk.datasource.fishnet

import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.statistics.Statistics
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class StatisticsErrorCallback(private val continuation: CancellableContinuation<Map<Player, List<Statistics>>>) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) = onStatisticsError(error)

    fun onStatisticsError(error: Throwable) {
        if (continuation.isActive) continuation.resumeWithException(error)
    }
}
